/*
 * Reusable no-argument click handler that sends the NavigateToMain event to the stats component.
 */
package ru.bradenix.trainer.feature_stats.presentation

internal class NavigateToMainClick(
    private val component: StatsComponent,
) : Function0<Unit> {
    override operator fun invoke() {
        component.onEvent(StatsEvent.NavigateToMain)
    }
}
