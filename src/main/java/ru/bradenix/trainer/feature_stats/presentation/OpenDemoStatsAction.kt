package ru.bradenix.trainer.feature_stats.presentation

/**
 * Demo-overlay tap: opens the demo stats.
 */
internal class OpenDemoStatsAction(
    private val component: StatsComponent,
) : () -> Unit {
    /**
     * Only forwards the event to the component.
     */
    override fun invoke() {
        component.onEvent(StatsEvent.OpenDemoStats)
    }
}
