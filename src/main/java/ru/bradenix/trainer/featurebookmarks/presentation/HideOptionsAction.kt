/*
 * Clears the shared show-options flag when invoked, hiding whatever that flag controls.
 */
package ru.bradenix.trainer.featurebookmarks.presentation

import androidx.compose.runtime.MutableState

private class HideOptionsAction(
    private val showOptionsDelegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        this@HideOptionsAction.showOptionsDelegate.value = false
    }
}
