/*
 * Holds one calendar day as a date string and a trained flag.
 */
package ru.bradenix.trainer.feature_stats.data.model

internal data class CalendarDayDto(
    val date: String,
    val train: Boolean
)
