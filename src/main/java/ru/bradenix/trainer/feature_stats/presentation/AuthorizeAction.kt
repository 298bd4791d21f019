/*
 * Wraps a StatsComponent as a no-argument callback that sends StatsEvent.Authorize on each call.
 */
package ru.bradenix.trainer.feature_stats.presentation

/**
 * Sends [StatsEvent.Authorize] to the [StatsComponent].
 */
internal class AuthorizeAction(
    private val component: StatsComponent,
) : () -> Unit {
    override fun invoke() {
        component.onEvent(StatsEvent.Authorize)
    }
}
