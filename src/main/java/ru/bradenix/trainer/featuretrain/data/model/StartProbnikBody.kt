/*
 * Carries a single trial_variant id, with the snake_case property name kept as written.
 */
package ru.bradenix.trainer.featuretrain.data.model

data class StartProbnikBody(
    val trial_variant: Int
)
