/*
 * Click handler that sends UpdateStreak to the component, hides the confirm-back dialog and shows
 * the streak preview, in that order.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.MutableState

class ConfirmStreakAction(
    private val component: TrainComponent,
    private val showConfirmBackDialog: MutableState<Boolean>,
    private val showStrikePreview: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        component.onEvent(TrainEvent.UpdateStreak)
        showConfirmBackDialog.value = false
        showStrikePreview.value = true
    }
}
