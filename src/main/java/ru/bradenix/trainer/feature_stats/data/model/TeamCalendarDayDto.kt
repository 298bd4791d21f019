/*
 * Maps one calendar day from the server to DayModel, keeping the date string and turning active
 * into trained.
 */
package ru.bradenix.trainer.feature_stats.data.model

import ru.bradenix.trainer.feature_stats.domain.DayModel

/** A day of a team's or member's month; field names are the wire keys. */
internal data class TeamCalendarDayDto(
    val date: String,
    val active: Boolean,
)

internal fun TeamCalendarDayDto.asDomain() = DayModel(date = date, trained = active)
