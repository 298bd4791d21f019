/*
 * Callable that flips the shared options flag on each call; the Long argument is ignored.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.MutableState

private class ToggleShowOptions(private val showOptions: MutableState<Boolean>) : (Long) -> Unit {
    override operator fun invoke(p1: Long) {
        showOptions.value = !showOptions.value
    }
}
