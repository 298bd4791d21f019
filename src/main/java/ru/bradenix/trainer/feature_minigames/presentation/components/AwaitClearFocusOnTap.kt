package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

/** Снимает фокус при каждом одиночном нажатии в охваченной данным Composable'ом области. */
private suspend fun PointerInputScope.awaitClearFocusOnTap(
   focus: FocusManager,
) {
   // This suspends while the detector keeps handling taps, until the pointer-input coroutine is
   // cancelled.
   detectTapGestures(
      onTap = ClearFocusOnTap(focus),
   )
}
