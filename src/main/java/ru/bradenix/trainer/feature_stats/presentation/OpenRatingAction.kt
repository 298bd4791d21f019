package ru.bradenix.trainer.feature_stats.presentation

/**
 * Tap on the Rating row.
 */
internal class OpenRatingAction(
    private val component: StatsComponent,
) : () -> Unit {
    /**
     * Only forwards the rating event.
     */
    override fun invoke() {
        component.onEvent(StatsEvent.OnOpenRating)
    }
}
