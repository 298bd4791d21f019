/*
 * Holds one trial variant's id and name before mapping to the domain.
 */
package ru.bradenix.trainer.feature_taskselection.data

data class TrialVariantDto(
    val id: Int,
    val name: String
)
