/*
 * Callable that forwards the OpenAboutSchool event to the given component when invoked.
 */
package ru.bradenix.trainer.featuretrain.presentation

private class OpenAboutSchoolAction(private val component: TrainComponent) : () -> Unit {
    override fun invoke() {
        component.onEvent(TrainEvent.OpenAboutSchool)
    }
}
