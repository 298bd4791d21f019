/*
 * Callback that forwards a back press to the stats component.
 */
package ru.bradenix.trainer.feature_stats.presentation

internal class BackAction(
    private val component: StatsComponent
) : () -> Unit {
    override fun invoke() {
        component.onEvent(StatsEvent.OnBack)
    }
}
