/*
 * Fills the stats screen's lazy column in a fixed order: an optional demo banner, the header, the
 * metrics and the calendar section, then either one loading skeleton or one row per subject
 * statistic. The constructor captures every state and helper the rows need. Only isDemo,
 * isStatsLoading and stats are read while the list is built, so which rows exist depends on their
 * values at that moment. The other states are passed unread to the row composables.
 */
package ru.bradenix.trainer.feature_stats.presentation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.feature_stats.domain.SubjectStat
import ru.bradenix.trainer.feature_stats.presentation.components.SubjectStatItem

internal class StatsLazyListContent(
    private val component: StatsComponent,
    private val isDemo: State<Boolean>,
    private val isProbnikStatsLoading: State<Boolean>,
    private val probnikStats: State<Any?>,
    private val isCalendarLoading: State<Boolean>,
    private val isMonthLoading: State<Boolean>,
    private val calendarDays: State<Any?>,
    private val user: Any?,
    private val calendarState: MutableState<Any?>,
    private val metrics: Metrics,
    private val thisColumn: ColumnScope,
    private val scope: CoroutineScope,
    private val isStatsLoading: State<Boolean>,
    private val stats: State<List<SubjectStat>>,
) : Function1<LazyListScope, Unit> {
    override operator fun invoke(lazyColumn: LazyListScope) {
        // The banner needs demo mode and a component that is not standalone, so a standalone demo
        // starts directly at the header.
        if (isDemo.value && !component.isStandalone()) {
            lazyColumn.item {
                DemoBanner(component)
            }
        }
        lazyColumn.item {
            StatsHeader(
                component = component,
                isProbnikStatsLoading = isProbnikStatsLoading,
                probnikStats = probnikStats,
                isCalendarLoading = isCalendarLoading,
                isMonthLoading = isMonthLoading,
                calendarDays = calendarDays,
                user = user,
                calendarState = calendarState
            )
        }
        lazyColumn.item {
            StatsMetrics(
                component = component,
                metrics = metrics,
                thisColumn = thisColumn
            )
        }
        lazyColumn.item {
            StatsCalendarSection(
                component = component,
                calendarState = calendarState,
                scope = scope,
                isDemo = isDemo,
                user = user
            )
        }
        // While stats load, a single skeleton replaces the whole subject list, so partial rows
        // never appear.
        if (isStatsLoading.value) {
            lazyColumn.item { StatsLoadingSkeleton() }
        } else {
            // The list is read once so every row comes from one snapshot; an empty list adds
            // nothing after the calendar section.
            val localStats = stats.value
            // The second argument is true only when the component is in neither team nor slot
            // mode, so in team mode it is false.
            lazyColumn.items(items = localStats) { stat ->
                SubjectStatItem(
                    stat,
                    !component.isForTeams() && !component.isSlot(),
                    {
                        // Each row's handler captures its own stat, so the event names the subject
                        // that was tapped.
                        component.onEvent(StatsEvent.OpenDetailedStats(stat))
                    }
                )
            }
        }
    }
}
