/*
 * Holds a trial variant group together with its nested variant DTOs.
 */
package ru.bradenix.trainer.feature_taskselection.data

data class TrialVariantGroupDto(
    val count_trial_variants: Int,
    val id: Int,
    val name: String,
    val order: Int,
    val trial_variants: List<TrialVariantDto>
)
