/*
 * Wraps a list of calendar days plus two training count totals.
 */
package ru.bradenix.trainer.featureuser.data.remote

data class CalendarDto(
    val calendar: List<CalendarDayDto>,
    val count_train_day: Int,
    val count_train_task: Int,
)
