package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

// Clears the current focus on every tap, which hides the keyboard
internal class RequestFocusOnTap(
    private val focus: FocusManager,
) : suspend (PointerInputScope) -> Unit {
    /**
     * detectTapGestures suspends until pointer input is cancelled, so this runs for as long as the
     * modifier stays attached.
     */
    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(onTap = { focus.clearFocus() })
    }
}
