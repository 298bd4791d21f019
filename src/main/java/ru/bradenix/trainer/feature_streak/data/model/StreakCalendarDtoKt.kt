/*
 * Maps the network calendar to the domain model, renaming both counts and converting each day in
 * order.
 */
package ru.bradenix.trainer.feature_streak.data.model

import ru.bradenix.trainer.feature_streak.domain.StreakCalendarModel

fun StreakCalendarDto.asDomain(): StreakCalendarModel {
    return StreakCalendarModel(
        trainDays = count_train_day,
        trainTasks = count_train_task,
        calendar = calendar.map { it.asDomain() }
    )
}
