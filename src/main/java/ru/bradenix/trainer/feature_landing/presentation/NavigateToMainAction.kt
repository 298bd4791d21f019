/*
 * Wraps sending NavigateToMain to the given LandingComponent as a reusable () -> Unit callback.
 */
package ru.bradenix.trainer.feature_landing.presentation

internal class NavigateToMainAction(
    private val component: LandingComponent,
) : () -> Unit {
    override fun invoke() {
        component.onEvent(LandingEvent.NavigateToMain)
    }
}
