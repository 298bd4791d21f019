/*
 * Animates an element over 300ms between full size and opacity and a shrunken, dimmed state at 40%
 * scale and 60% alpha, so it never fully disappears.
 */
package ru.bradenix.trainer.coreui.composables.modifier

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale

fun Modifier.scaleAndFade(isVisible: Boolean) = composed {
    val animatedScale = animateFloatAsState(if (isVisible) 1f else 0.4f, tween(300))
    val animatedAlpha = animateFloatAsState(if (isVisible) 1f else 0.6f, tween(300))

    Modifier.scale(animatedScale.value).alpha(animatedAlpha.value)
}
