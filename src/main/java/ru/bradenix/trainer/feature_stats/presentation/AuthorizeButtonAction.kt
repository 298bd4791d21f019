/*
 * Has the same effect as AuthorizeAction: each call passes StatsEvent.Authorize to the held
 * component.
 */
package ru.bradenix.trainer.feature_stats.presentation

/**
 * Authorize button: sends [StatsEvent.Authorize].
 */
internal class AuthorizeButtonAction(
    private val component: StatsComponent,
) : () -> Unit {
    override fun invoke() {
        component.onEvent(StatsEvent.Authorize)
    }
}
