/*
 * Discards the incoming list and returns a new one-element list holding the success data, so a
 * list of five models becomes one.
 */
package ru.bradenix.trainer.feature_stats.presentation

import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.feature_stats.domain.CalendarModel

internal class UpdateCalendarSuccessList(private val thisOnSuccess:
                                         Result.Success<CalendarModel>) :
    (List<CalendarModel>) -> List<CalendarModel> {
    override fun invoke(p1: List<CalendarModel>) = listOf(thisOnSuccess.data)
}
