/*
 * Gives a factory for the filter-selection visibility state, whose value starts as false each time
 * the factory is called.
 */
package ru.bradenix.trainer.feature_minigames.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal fun ShowFilterSelectionState(): () -> MutableState<Boolean> {
    return { mutableStateOf(false) }
}
