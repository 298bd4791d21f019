/*
 * Maps CalendarDto to CalendarModel, renaming the snake_case counts and converting each day
 * through CalendarDayDto.asDomain in list order, so an empty list gives an empty calendar.
 */
package ru.bradenix.trainer.feature_stats.data.model

import ru.bradenix.trainer.feature_stats.domain.CalendarModel

internal fun CalendarDto.asDomain() = CalendarModel(
    trainDays = count_train_day,
    trainTasks = count_train_task,
    calendar = calendar.map { it.asDomain() }
)
