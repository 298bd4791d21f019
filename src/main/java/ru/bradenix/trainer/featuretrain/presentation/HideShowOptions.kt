/*
 * Callable action that hides the options by setting the shared flag to false.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.MutableState

private class HideShowOptions(private val showOptions: MutableState<Boolean>) : () -> Unit {
    override operator fun invoke() {
        showOptions.value = false
    }
}
