/*
 * Click handler that ignores its W0_2 argument and sets the iOS sheet flag state to true through
 * ProfileSheets.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.W0_2

internal class ShowIosSheetOnClick(
    private val showIosSheetDelegate: MutableState<Boolean>
) : Function1<W0_2, Unit> {

    override fun invoke(it: W0_2) {
        ProfileSheets.setShowIosSheet(showIosSheetDelegate, true)
    }
}
