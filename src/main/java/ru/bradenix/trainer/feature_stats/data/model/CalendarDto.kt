/*
 * Holds a list of calendar days with totals of train days and train tasks.
 */
package ru.bradenix.trainer.feature_stats.data.model

internal data class CalendarDto(
    val calendar: List<CalendarDayDto>,
    val count_train_day: Int,
    val count_train_task: Int
)
