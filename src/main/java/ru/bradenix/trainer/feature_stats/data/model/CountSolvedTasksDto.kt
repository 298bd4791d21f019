/*
 * Pairs a count of solved tasks with a total, both plain integers.
 */
package ru.bradenix.trainer.feature_stats.data.model

data class CountSolvedTasksDto(
    val count: Int,
    val total: Int
)
