package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Suspends while it listens for taps in this pointer scope. Each tap, delivered through the
 * trailing onTap lambda, adds GameParam.SecondMode to the params and submits them as a list.
 */
suspend fun PointerInputScope.secondModeTapAdd(scope: MinigameParamsScope) = detectTapGestures {
    scope.updateParams(
        (scope.params.plus(GameParam.SecondMode)).toList()
    )
}
