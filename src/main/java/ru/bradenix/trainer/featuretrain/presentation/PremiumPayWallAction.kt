/*
 * Opens the premium paywall through the component, tagging the event with the call-tutor metrics
 * way.
 */
package ru.bradenix.trainer.featuretrain.presentation

import ru.bradenix.trainer.coredomain.MetricsWay

internal class PremiumPayWallAction(
    private val component: TrainComponent,
) : () -> Unit {

    override fun invoke() {
        component.onEvent(TrainEvent.OpenPremiumPayWall(MetricsWay.CallTutor))
    }
}
