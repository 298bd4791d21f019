/*
 * Invoking it sends the stats component the OnBack event, nothing else.
 */
package ru.bradenix.trainer.feature_stats.presentation

internal class BackNavigationAction(
    private val component: StatsComponent
) : () -> Unit {
    override fun invoke() {
        component.onEvent(StatsEvent.OnBack)
    }
}
