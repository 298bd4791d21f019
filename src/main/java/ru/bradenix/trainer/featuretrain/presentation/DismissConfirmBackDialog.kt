/*
 * Click handler that only sets the shared confirm-back flag to false, hiding the dialog.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.MutableState

class DismissConfirmBackDialog(private val showConfirmBackDialog: MutableState<Boolean>): () -> Unit{
    override fun invoke() {
        showConfirmBackDialog.value = false
    }
}
