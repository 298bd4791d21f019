/*
 * Builds a click handler that marks a solution as disliked. It sends a negative grade event only
 * if dislike was not already selected, then clears like and sets dislike. Repeated taps therefore
 * send one event, and switching from like sends one dislike event.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

import ru.bradenix.trainer.featuretrain.domain.model.StudentSolution

internal fun DislikeSolutionAction(
    component: TrainComponent,
    page: Int,
    item: StudentSolution,
    dislikeSelectedState: MutableState<Boolean>,
    likeSelectedState: MutableState<Boolean>,
): () -> Unit = {
    var dislikeSelected by dislikeSelectedState
    var likeSelected by likeSelectedState
    if (!dislikeSelected) {
        component.onEvent(
            TrainEvent.OnGradeSolution(
                page,
                item.id,
                false,
            )
        )
    }
    likeSelected = false
    dislikeSelected = true
}
