/*
 * A named set of trial variants returned for one subject.
 */
package ru.bradenix.trainer.feature_taskselection.domain

data class TrialVariantGroup(
    val name: String,
    val variants: List<TrialVariant>,
)
