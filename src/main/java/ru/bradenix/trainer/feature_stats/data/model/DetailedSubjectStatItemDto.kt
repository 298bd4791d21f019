/*
 * Holds per-task statistics: an id, a value, a completed figure and right, wrong and partially
 * right counts.
 */
package ru.bradenix.trainer.feature_stats.data.model

internal data class DetailedSubjectStatItemDto(
    val completed: Int,
    val id: Int,
    val is_partial_right: Int,
    val is_right: Int,
    val is_wrong: Int,
    val value: Int
)
