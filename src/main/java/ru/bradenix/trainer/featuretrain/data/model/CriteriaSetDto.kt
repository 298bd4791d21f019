/*
 * Criterion data with its maximum value, number, text and part.
 */
package ru.bradenix.trainer.featuretrain.data.model

data class CriteriaSetDto(
    val max_value: Int,
    val number: Int,
    val name: String,
    val description: String,
    val part: PartDto
)
