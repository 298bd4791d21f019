/*
 * Network shape of a month's streak calendar, with its day and task totals.
 */
package ru.bradenix.trainer.feature_streak.data.model

data class StreakCalendarDto(
    val calendar: List<StreakDayDto>,
    val count_train_day: Int,
    val count_train_task: Int
)
