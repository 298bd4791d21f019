package ru.bradenix.trainer.feature_stats.presentation

/**
 * Strike-row action: opens the strike details.
 */
internal class OpenStrikeDetailsAction(
    private val component: StatsComponent,
) : () -> Unit {
    /**
     * Only forwards the event; opening is decided by the component.
     */
    override fun invoke() {
        component.onEvent(StatsEvent.OpenStrikeDetails)
    }
}
