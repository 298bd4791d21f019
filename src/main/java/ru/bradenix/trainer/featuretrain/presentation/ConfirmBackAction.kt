/*
 * Click handler that closes the confirm-back dialog first, then sends the go-back event to the
 * component.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.MutableState

class ConfirmBackAction(
    private val component: TrainComponent,
    private val showConfirmBackDialog: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        showConfirmBackDialog.value = false
        component.onEvent(TrainEvent.GoBack)
    }
}
