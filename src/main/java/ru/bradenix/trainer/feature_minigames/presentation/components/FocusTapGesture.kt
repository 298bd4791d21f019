/*
 * Runs detectTapGestures on the pointer input scope, with an onTap handler that hands the given
 * focus value to FocusTapLambda.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.g_2
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.awaitFocusTap(focus: g_2) {
    detectTapGestures(
        onTap = FocusTapLambda(focus),
    )
}
