/*
 * Wraps the demo-lesson video event in a no-argument callback for the train component.
 */
package ru.bradenix.trainer.featuretrain.presentation

internal fun TrainComponent.showDemoVideoAction(): () -> Unit =
    {
        onEvent(TrainEvent.ShowDemoLessonSheetVideo)
    }
