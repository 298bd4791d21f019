/*
 * Describes one numbered criterion with its name, description and an integer maximum value.
 */
package ru.bradenix.trainer.featuretrain.domain.model

data class CriteriaModel(
    val maxValue: Int,
    val number: Int,
    val name: String,
    val description: String
)
