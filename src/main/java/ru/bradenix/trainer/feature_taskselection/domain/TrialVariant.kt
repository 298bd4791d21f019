/*
 * A single trial variant, identified by id and labelled by name.
 */
package ru.bradenix.trainer.feature_taskselection.domain

data class TrialVariant(
    val id: Int,
    val name: String,
)
