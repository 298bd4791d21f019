/*
 * Flips the shared show-options flag on every call, ignoring the Long argument, so calls alternate
 * between shown and hidden.
 */
package ru.bradenix.trainer.featurebookmarks.presentation

import androidx.compose.runtime.MutableState

private class ToggleOptionsOnSelect(
    private val showOptionsDelegate: MutableState<Boolean>,
) : (Long) -> Unit {
    override fun invoke(value: Long) {
        this@ToggleOptionsOnSelect.showOptionsDelegate.value = !this@ToggleOptionsOnSelect.showOptionsDelegate.value
    }
}
