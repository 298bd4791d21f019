/*
 * Holds only a finished flag, which defaults to true when built without arguments.
 */
package ru.bradenix.trainer.featuretrain.data.model

data class FinishProbnikBody(
    val finished : Boolean = true,
)
