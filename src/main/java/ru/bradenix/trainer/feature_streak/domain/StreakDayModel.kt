/*
 * Domain form of one calendar day: its date text and trained flag.
 */
package ru.bradenix.trainer.feature_streak.domain

data class StreakDayModel(
    val date: String,
    val train: Boolean
)
