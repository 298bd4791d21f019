/*
 * Pointer-input block whose taps run SecondModeToggleCallback, which drops GameParam.SecondMode
 * from params; detectTapGestures suspends for as long as the pointer-input coroutine lives.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal class SecondModeSuspendCallback(private val scope: MinigameParamsScope) : suspend PointerInputScope.() -> Unit {
    override suspend operator fun invoke(pis: PointerInputScope) {
        pis.detectTapGestures(
            onTap = SecondModeToggleCallback(scope)
        )
    }
}
