/*
 * Holds a trial's tasks; unannotated names like student_trial_variant must match wire keys.
 */
package ru.bradenix.trainer.featuretrain.data.model

data class TrialDto(
    val tasks: List<TaskResponse>,
    val student_trial_variant: Any?
)
