/*
 * Requests stats for the calendar's selected month, only in slot or team mode; when the calendar
 * state is null, LoadStats receives null.
 */
package ru.bradenix.trainer.feature_stats.presentation

import androidx.compose.runtime.MutableState

internal suspend fun statsLoadEffect(
    component: StatsComponent,
    calendarStateDelegate: MutableState<u4.l_2?>
) {
    if (component.isSlot || component.isForTeams) {
        val selectedMonth = calendarStateDelegate.value?.g()?.yearMonth
        component.onEvent(StatsEvent.LoadStats(selectedMonth))
    }
}
