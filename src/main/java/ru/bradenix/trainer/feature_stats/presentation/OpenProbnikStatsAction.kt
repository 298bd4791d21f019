package ru.bradenix.trainer.feature_stats.presentation

/**
 * Probnik-stats row: tap opens probnik-stats detail.
 */
internal class OpenProbnikStatsAction(
    private val component: StatsComponent,
) : () -> Unit {
    /**
     * Forwards the tap to the component unchanged.
     */
    override fun invoke() {
        component.onEvent(StatsEvent.OpenProbnikStats)
    }
}
