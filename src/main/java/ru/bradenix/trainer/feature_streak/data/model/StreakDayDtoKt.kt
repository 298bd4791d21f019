/*
 * Copies one network day into the domain day, passing the date and flag through unchanged.
 */
package ru.bradenix.trainer.feature_streak.data.model

import ru.bradenix.trainer.feature_streak.domain.StreakDayModel

fun StreakDayDto.asDomain(): StreakDayModel {
    return StreakDayModel(
        date = date,
        train = train
    )
}
