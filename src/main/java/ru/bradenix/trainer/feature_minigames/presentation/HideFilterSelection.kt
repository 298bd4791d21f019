/*
 * Closes the subject filter sheet by setting its shared visibility flag to false.
 */
package ru.bradenix.trainer.feature_minigames.presentation

import androidx.compose.runtime.MutableState

internal class HideFilterSelection(
    private val showFilterSelection: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showFilterSelection.value = false
    }
}
