/*
 * Turns a premium buy click into OnPremiumBuyClick on the LandingComponent, as a callback.
 */
package ru.bradenix.trainer.feature_landing.presentation

internal class PremiumBuyClickAction(
    private val component: LandingComponent,
) : () -> Unit {
    override fun invoke() {
        component.onEvent(LandingEvent.OnPremiumBuyClick)
    }
}
