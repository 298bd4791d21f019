package ru.bradenix.trainer.feature_stats.presentation

import androidx.compose.material3.v
import androidx.compose.runtime.k_2
import androidx.compose.runtime.o_2

/**
 * TopAppBar navigation icon of the Stats screen. Shown only in team mode,
 * slot mode and standalone mode.
 */
internal class StatsInfoSlot(
    private val component: StatsComponent,
) : (k_2, Int) -> Unit {
    /**
     * The low bits of changed say whether inputs are known unchanged; if so and the composer
     * allows skipping, the whole slot is skipped.
     */
    override fun invoke(composer: k_2, changed: Int) {
        if ((changed and 0x0000000b) == 0x00000002) {
            val it = composer as o_2
            if (it.D()) {
                it.T()
                return
            }
        }

        // With none of the three modes set, nothing is emitted and the bar has no navigation icon.
        if (component.isForTeams || component.isSlot || component.isStandalone) {
            v.h(
                { component.onEvent(StatsEvent.Back) },
                null,
                false,
                null,
                null,
                `ComposableSingletons$StatsContentKt`.`lambda-5`,
                composer,
                0x00030000,
                30,
            )
        }
    }
}
