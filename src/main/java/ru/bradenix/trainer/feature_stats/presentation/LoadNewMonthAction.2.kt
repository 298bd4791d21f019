/*
 * A callable that, in a new coroutine, asks the stats component to load another month and then
 * scrolls the calendar back one month.
 */
package ru.bradenix.trainer.feature_stats.presentation

import com.kizitonwose.calendar.compose.CalendarState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class LoadNewMonthAction(
    private val scope: CoroutineScope,
    private val component: StatsComponent,
    private val state: CalendarState,
): () -> Unit {

    override fun invoke() {
        scope.launch {
            component.onEvent(StatsEvent.LoadNewMonth)
            // For example, if March is the first visible month, the calendar scrolls to February.
            val month = state.firstVisibleMonth.yearMonth.minusMonths(1)
            state.scrollToMonth(month)
        }
    }
}
