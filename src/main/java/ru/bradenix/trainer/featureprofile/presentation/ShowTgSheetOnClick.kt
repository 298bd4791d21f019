/*
 * Click handler that ignores its W0_2 argument and sets the Telegram sheet flag state to true
 * through ProfileSheets.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.W0_2

internal class ShowTgSheetOnClick(
    private val showTgSheetDelegate: MutableState<Boolean>
) : Function1<W0_2, Unit> {

    override fun invoke(it: W0_2) {
        ProfileSheets.setShowTgSheet(showTgSheetDelegate, true)
    }
}
