/*
 * Merges a newly loaded calendar month into the existing months by putting the month from the
 * successful result in front of them.
 */
package ru.bradenix.trainer.feature_stats.presentation

import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.feature_stats.domain.CalendarModel

class LoadNewMonthMerge(
    private val success: Result.Success<CalendarModel>
) : (List<CalendarModel>) -> List<CalendarModel> {
    override fun invoke(p1: List<CalendarModel>): List<CalendarModel> {
        // With existing [B, C] and loaded A the result is [A, B, C]; an empty list gives [A].
        return listOf(success.data) + p1
    }
}
