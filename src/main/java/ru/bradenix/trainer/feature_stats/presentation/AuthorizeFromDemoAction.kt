package ru.bradenix.trainer.feature_stats.presentation

/**
 * Sign-in button of the demo panel: sends [StatsEvent.Authorize].
 */
internal class AuthorizeFromDemoAction(
    private val component: StatsComponent,
) : () -> Unit {
    /**
     * Same event as the other authorize actions, fired from the demo panel.
     */
    override fun invoke() {
        component.onEvent(StatsEvent.Authorize)
    }
}
