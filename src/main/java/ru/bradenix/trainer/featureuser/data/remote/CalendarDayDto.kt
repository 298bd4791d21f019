/*
 * Marks one date string with whether training happened that day.
 */
package ru.bradenix.trainer.featureuser.data.remote

data class CalendarDayDto(
    val date: String,
    val train: Boolean
)
