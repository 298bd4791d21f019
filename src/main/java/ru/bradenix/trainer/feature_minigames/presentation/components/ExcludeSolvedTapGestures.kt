/*
 * Listens for taps and, on each one, passes updateParams the current params with
 * GameParam.SecondMode added once.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.detectExcludeSolvedTap(
    scope: MinigameParamsScope
) {
    detectTapGestures(
        onTap = {
            scope.updateParams(
                (scope.params + GameParam.SecondMode).distinct()
            )
        }
    )
}
