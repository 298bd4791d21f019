package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Suspends while it listens for taps in this pointer scope. Each tap, delivered through the
 * trailing onTap lambda, removes GameParam.SecondMode from the params and submits the remainder as
 * a list.
 */
suspend fun PointerInputScope.secondModeTapRemove(scope: MinigameParamsScope) = detectTapGestures {
    scope.updateParams(
        scope.params.minus(GameParam.SecondMode).toList()
    )
}
