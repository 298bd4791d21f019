package ru.bradenix.trainer.feature_stats.presentation

import androidx.compose.animation.n_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.runtime.U0_2
import androidx.compose.runtime.k_2
import flow.FlowStates
import ru.bradenix.trainer.feature_probnikstats.presentation.components.BestProbnikInfoItem

/**
 * Best-probnik row of the Stats screen.
 */
internal class ProbnikStatsSection(
    private val component: StatsComponent,
    private val probnikStatsDelegate: U0_2,
) : (n_2, k_2, Int) -> Unit {
    override fun invoke(
        it: n_2,
        composer: k_2,
        changed: Int,
    ) {
        // The max points come from the component flow; the second value comes from the delegate
        // passed to this section.
        BestProbnikInfoItem(
            (FlowStates.collectState(component.maxProbnikPoints, composer).value as Number).toInt(),
            `StatsContent$lambda$5`(
                probnikStatsDelegate
            ),
            b_2.C(androidx.compose.ui.n_2.a, 0.0f, 0.0f, 0.0f, 8.0f, 7),
            OpenProbnikStatsAction(component),
            composer,
            0x000001c0,
            0,
        )
    }
}
