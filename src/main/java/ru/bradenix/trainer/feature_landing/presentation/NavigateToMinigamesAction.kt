/*
 * Wraps sending NavigateToMinigames to the given LandingComponent as a reusable, parameterless ()
 * -> Unit callback.
 */
package ru.bradenix.trainer.feature_landing.presentation

internal class NavigateToMinigamesAction(
    private val component: LandingComponent,
) : () -> Unit {
    override fun invoke() {
        component.onEvent(LandingEvent.NavigateToMinigames)
    }
}
