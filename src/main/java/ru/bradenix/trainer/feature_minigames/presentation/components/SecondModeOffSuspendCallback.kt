/*
 * Pointer-input block that turns every tap into adding GameParam.SecondMode through
 * SecondModeOffCallback; detectTapGestures keeps suspending, so it listens until its coroutine is
 * cancelled.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal class SecondModeOffSuspendCallback(private val scope: MinigameParamsScope) : suspend PointerInputScope.() -> Unit {
    override suspend operator fun invoke(pis: PointerInputScope) {
        pis.detectTapGestures(
            onTap = SecondModeOffCallback(scope)
        )
    }
}
