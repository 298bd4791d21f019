/*
 * Network shape of one calendar day: its date text and trained flag.
 */
package ru.bradenix.trainer.feature_streak.data.model

data class StreakDayDto(
    val date: String,
    val train: Boolean
)
