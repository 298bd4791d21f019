/*
 * Builds the cell renderer for a calendar: for each CalendarDay it checks whether the date is
 * currentDay and whether any CalendarModel has the same date, then picks text and background
 * colors and passes them to Day.
 */
package ru.bradenix.trainer.feature_stats.presentation.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.kizitonwose.calendar.core.CalendarDay
import java.time.LocalDate
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_stats.domain.CalendarModel

// Day cell content for HorizontalCalendar: days with activity and the current day get their own colors.
internal fun calendarDayContent(
    currentDay: LocalDate,
    calendarDays: List<CalendarModel>
): @Composable BoxScope.(CalendarDay) -> Unit = { calendarDay ->
    val isCurrentDay by remember(calendarDay, currentDay) {
        // The state is rebuilt only when calendarDay or currentDay changes, because both are the
        // remember keys.
        derivedStateOf {
            calendarDay.date == currentDay
        }
    }

    val hasActivity by remember(calendarDays, calendarDay) {
        derivedStateOf {
            // Scans the whole list for every cell. An empty list means no day shows activity, and
            // duplicate dates give the same result as one.
            calendarDays.any { it.date == calendarDay.date }
        }
    }

    val textColor = when {
        // Activity is checked before the current day, so today with activity gets the activity
        // colors rather than primaryContainer.
        hasActivity -> Theme.colorScheme.background
        isCurrentDay -> Theme.colorScheme.onPrimaryContainer
        else -> Theme.colorScheme.onBackground
    }
    val backgroundColor = when {
        // Uses the same branch order as textColor, so the text and background colors always come
        // from the same case.
        hasActivity -> Theme.colorScheme.correct
        isCurrentDay -> Theme.colorScheme.primaryContainer
        else -> Theme.colorScheme.background
    }

    Day(
        day = calendarDay,
        textColor = textColor,
        backgroundColor = backgroundColor
    )
}
