/*
 * Each call creates a fresh int state that starts at -1, not a shared one.
 */
package ru.bradenix.trainer.featurebookmarks.presentation

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

internal object SelectedTaskIdInitializer : () -> MutableIntState {
    override fun invoke(): MutableIntState = mutableIntStateOf(-1)
}
