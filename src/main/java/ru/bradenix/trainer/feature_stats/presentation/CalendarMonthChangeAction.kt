package ru.bradenix.trainer.feature_stats.presentation

import androidx.compose.runtime.d0_2
import calendar.CalendarMonth

/**
 * Forwards the value reported by the calendar to [updateCalendarState].
 */
internal class CalendarMonthChangeAction(
    private val calendarState: d0_2,
) : (CalendarMonth) -> Unit {
    /**
     * Each month the calendar reports is passed straight to updateCalendarState along with the
     * held calendar state, with no filtering or deduplication.
     */
    override fun invoke(it: CalendarMonth) {
        updateCalendarState(
            calendarState,
            it,
        )
    }
}
