/*
 * Converts a calendar day to DayModel, passing date through unchanged and renaming train to
 * trained.
 */
package ru.bradenix.trainer.feature_stats.data.model

import ru.bradenix.trainer.feature_stats.domain.DayModel

internal fun CalendarDayDto.asDomain() = DayModel(
    date = date,
    trained = train
)
