/*
 * Per-task tallies; completed is supplied, not summed from the three counts.
 */
package ru.bradenix.trainer.feature_stats.domain

data class DetailedSubjectStatItem(
    val taskId: Int,
    val kimValue: Int,
    val completed: Int,
    val semicorrectCount: Int,
    val correctCount: Int,
    val incorrectCount: Int,
)
