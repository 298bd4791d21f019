/*
 * Close callback: writes false into the web sheet flag state through
 * ProfileSheets.setShowWebSheet.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.runtime.MutableState

internal class HideWebSheet(
    private val showWebSheetDelegate: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        ProfileSheets.setShowWebSheet(showWebSheetDelegate, false)
    }
}
