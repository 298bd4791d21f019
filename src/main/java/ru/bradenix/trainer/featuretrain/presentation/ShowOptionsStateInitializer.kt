package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Creates the initial, hidden state of the task options menu.
 */
internal object ShowOptionsStateInitializer : () -> MutableState<Boolean> {
    /**
     * Each call returns a new state object, so the menu starts hidden and nothing is shared
     * between callers.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
