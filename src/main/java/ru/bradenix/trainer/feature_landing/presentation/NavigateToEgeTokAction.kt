/*
 * Wraps sending NavigateToEgeTok to the given LandingComponent as a reusable () -> Unit callback.
 */
package ru.bradenix.trainer.feature_landing.presentation

internal class NavigateToEgeTokAction(
    private val component: LandingComponent,
) : () -> Unit {
    override fun invoke() {
        component.onEvent(LandingEvent.NavigateToEgeTok)
    }
}
