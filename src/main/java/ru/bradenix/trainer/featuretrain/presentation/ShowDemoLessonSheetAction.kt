/*
 * Callable that forwards the ShowDemoLessonSheetFifthAds event to the given component on each
 * invocation.
 */
package ru.bradenix.trainer.featuretrain.presentation

private class ShowDemoLessonSheetAction(private val component: TrainComponent) : () -> Unit {
    override operator fun invoke() {
        component.onEvent(TrainEvent.ShowDemoLessonSheetFifthAds)
    }
}
