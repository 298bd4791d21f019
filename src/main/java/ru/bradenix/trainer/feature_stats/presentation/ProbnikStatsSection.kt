package ru.bradenix.trainer.feature_stats.presentation

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.feature_probnikstats.domain.ProbnikStat
import ru.bradenix.trainer.feature_probnikstats.presentation.components.BestProbnikInfoItem

/**
 * Best-probnik row of the Stats screen.
 */
@Composable
internal fun ProbnikStatsSection(component: StatsComponent, probnikStats: List<ProbnikStat>) {
    // The max points come from the component flow; the stats come from the caller.
    BestProbnikInfoItem(
        component.maxProbnikPoints.collectAsState().value,
        probnikStats,
        Modifier.padding(bottom = 8.dp),
        OpenProbnikStatsAction(component),
    )
}
