/*
 * Pairs a finished flag with a status string; both have defaults, so FinishBody() yields true and
 * "completed".
 */
package ru.bradenix.trainer.featuretrain.data.model

data class FinishBody(
    val finished : Boolean = true,
    val status : String = "completed"
)
