/*
 * Builds a click handler that marks a solution as liked. It sends a positive grade event only if
 * like was not already selected, then clears dislike and sets like. Repeated taps therefore send
 * one event, and switching from dislike sends one like event.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

import ru.bradenix.trainer.featuretrain.domain.model.StudentSolution

internal fun LikeSolutionAction(
    component: TrainComponent,
    page: Int,
    item: StudentSolution,
    likeSelectedState: MutableState<Boolean>,
    dislikeSelectedState: MutableState<Boolean>,
): () -> Unit = {
    var likeSelected by likeSelectedState
    var dislikeSelected by dislikeSelectedState
    if (!likeSelected) {
        component.onEvent(
            TrainEvent.OnGradeSolution(
                page,
                item.id,
                true,
            )
        )
    }
    dislikeSelected = false
    likeSelected = true
}
