/*
 * Stored composable column-content lambda that turns a CalendarMonth into its day-of-week sequence
 * and passes it to DaysOfWeekTitle.
 */
package ru.bradenix.trainer.feature_streak.presentation.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

import com.kizitonwose.calendar.core.CalendarMonth

internal val monthHeader: @Composable ColumnScope.(CalendarMonth) -> Unit = { month: CalendarMonth ->
    // Day-of-week order is taken from the first week of the month
    val daysOfWeek by
        remember(month) {
            // first() throws if weekDays is empty, so every month passed in must hold at least one
            // week.
            derivedStateOf { month.weekDays.first().map { it.date.dayOfWeek } }
        }
    DaysOfWeekTitle(daysOfWeek)
}
