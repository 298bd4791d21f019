/*
 * Callable that sets a shared Boolean MutableState to false, so Compose readers of that flag
 * recompose.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.runtime.MutableState

internal class HideEditDialogAction(private val showEditDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showEditDialog.value = false
    }
}
