/*
 * Handles a dislike tap. Only a tap made while dislike is unselected records the task's id through
 * setSelectedTaskId and sends OnDislikeClick; every tap then clears the like flag and sets the
 * dislike flag.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.a0

internal class DislikeClickAction(
    private val component: TrainComponent,
    private val dislikeSelectedState: MutableState<Boolean>,
    private val taskState: State<Task>,
    private val selectedTaskIdState: a0,
    private val likeSelectedState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Repeated taps send no further event.
        if (dislikeSelectedState.isDislikeSelected().not()) {
            selectedTaskIdState.setSelectedTaskId(taskState.readTask().id)
            component.onEvent(TrainEvent.OnDislikeClick(taskState.readTask().id))
        }
        likeSelectedState.setLikeSelected(false)
        dislikeSelectedState.setDislikeSelected(true)
    }
}
