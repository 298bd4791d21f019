package ru.bradenix.trainer.feature_stats.presentation

/**
 * Requests loading of a new month.
 */
internal class LoadNewMonthAction(
    private val component: StatsComponent,
) : () -> Unit {
    /**
     * The component decides which month is loaded.
     */
    override fun invoke() {
        component.onEvent(StatsEvent.LoadNewMonth)
    }
}
