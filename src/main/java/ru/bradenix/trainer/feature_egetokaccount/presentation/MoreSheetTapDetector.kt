/*
 * Listens for taps inside a pointer input block until that coroutine is cancelled, and each
 * detected tap sets the more sheet visible through MoreSheetShower.
 */
package ru.bradenix.trainer.feature_egetokaccount.presentation

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.detectMoreSheetTap(
    isMoreSheetVisible: MutableState<Boolean>
) {
    detectTapGestures(
        onTap = MoreSheetShower(isMoreSheetVisible)
    )
}
