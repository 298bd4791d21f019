/*
 * Forwards a click to the train component as the close-task-publishing event.
 */
package ru.bradenix.trainer.featuretrain.presentation

internal class CloseTaskPublishingClick(
    private val component: TrainComponent
) : () -> Unit {

    override fun invoke() {
        component.onEvent(TrainEvent.OnCloseTaskPublishing)
    }
}
