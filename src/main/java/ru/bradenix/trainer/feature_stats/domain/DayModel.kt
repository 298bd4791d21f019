package ru.bradenix.trainer.feature_stats.domain

/** A calendar day: [date] as "yyyy-MM-dd" and whether something was trained on it. */
data class DayModel(
    val date: String,
    val trained: Boolean,
)
