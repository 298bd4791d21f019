/*
 * Holds three integer values for right, wrong and partially right outcomes.
 */
package ru.bradenix.trainer.feature_stats.data.model

internal data class PercentsDto(
    val partial_right: Int,
    val right: Int,
    val wrong: Int
)
