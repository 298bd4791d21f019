/*
 * Builds a new observable show-options flag that starts as false, so the options begin hidden.
 */
package ru.bradenix.trainer.featurebookmarks.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ShowOptionsInitializer : () -> MutableState<Boolean> {
    override fun invoke() =
        mutableStateOf(false)
}
