package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pointer handler that clears focus. detectTapGestures keeps suspending for as long as the pointer
 * input scope is active.
 */
internal class ComposableSingletonsMinigameKt17121(private val focus: FocusManager) {
  // A tap anywhere in the area clears the current focus
  suspend operator fun invoke(scope: PointerInputScope) {
    scope.detectTapGestures(onTap = { focus.clearFocus() })
  }
}
