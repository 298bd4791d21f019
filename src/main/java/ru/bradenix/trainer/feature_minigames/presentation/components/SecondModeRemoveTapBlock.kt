/*
 * Suspending pointer-input block that listens for taps until its coroutine is cancelled and
 * removes SecondMode on each tap via SecondModeRemoveOffsetCallback.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal class SecondModeRemoveTapBlock(private val scope: MinigameParamsScope) {
    suspend fun invoke(pointerInputScope: PointerInputScope) {
        pointerInputScope.detectTapGestures(onTap = SecondModeRemoveOffsetCallback(scope))
    }
}
