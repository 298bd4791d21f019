/*
 * Wraps the code button content in AnimatedContent, so switching between loading, countdown and
 * label animates.
 */
package ru.bradenix.trainer.featureroot.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import ru.bradenix.trainer.coreui.composables.CodeState

/**
 * The target holds only whether codeCooldown is non-null, so ticking seconds leave it unchanged
 * and cause no transition.
 */
internal fun CooldownSecondaryButton(
    codeState: CodeState?,
    codeCooldown: Int?,
): @Composable RowScope.() -> Unit = {
    AnimatedContent(
        targetState = Pair(codeState, codeCooldown != null),
        content = CodeStateAnimatedContent(codeCooldown),
    )
}
