/*
 * Action for the list button: it shows the subject filter sheet by setting its shared flag.
 */
package ru.bradenix.trainer.feature_minigames.presentation

import androidx.compose.runtime.MutableState

internal class ShowFilterSelectionAction(
    private val showFilterSelection: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showFilterSelection.value = true
    }
}
