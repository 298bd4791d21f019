/*
 * Each call builds a new, independent Compose integer state whose starting value is -1.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

internal class SelectedTaskIdInitial : () -> MutableIntState {
    override fun invoke(): MutableIntState = mutableIntStateOf(-1)
}
