/*
 * Close callback: writes false into the iOS sheet flag state through
 * ProfileSheets.setShowIosSheet.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.runtime.MutableState

internal class HideIosSheet(
    private val showIosSheetDelegate: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        ProfileSheets.setShowIosSheet(showIosSheetDelegate, false)
    }
}
