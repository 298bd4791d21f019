/*
 * A reusable no-argument callback that sends TrainEvent.GoBack to the given component.
 */
package ru.bradenix.trainer.featuretrain.presentation

internal class TrainContentGoBackAction(private val component: TrainComponent) : () -> Unit {

    override operator fun invoke() = component.onEvent(TrainEvent.GoBack)
}
