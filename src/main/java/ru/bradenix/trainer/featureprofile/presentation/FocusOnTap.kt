/*
 * Starts tap detection in a pointer-input scope, using the handler built by onTapClearFocus from
 * the given FocusManager as the tap callback.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.focusOnTap(focus: FocusManager) = detectTapGestures(
    onTap = onTapClearFocus(focus)
)
