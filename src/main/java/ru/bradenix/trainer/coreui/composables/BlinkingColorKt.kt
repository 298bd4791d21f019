/*
 * Draws a colon whose alpha fades between 1 and 0 in a loop that runs for as long as the
 * composable stays in composition.
 */
package ru.bradenix.trainer.coreui.composables

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.TextStyle

@Composable
fun BlinkingColon(
    style: TextStyle,
    modifier: Modifier = Modifier,
) {
    var visible by remember { mutableStateOf(true) }
    // Reading alpha.value in the modifier below redraws the text on every animation frame.
    val alpha = remember { Animatable(1f) }

    // Fades the colon out and in endlessly, 500 ms per step.
    LaunchedEffect(Unit) {
        while (true) {
            // The flag flips after each step, so the first step fades to 0 and the next fades back
            // to 1, making one full blink 1000 ms.
            val targetAlpha = when (visible) {
                true -> 0.0f
                false -> 1f
            }

            // animateTo suspends until the step finishes, so steps never overlap.
            alpha.animateTo(targetAlpha, tween(500))
            visible = !visible
        }
    }

    Text(
        text = ":",
        style = style,
        modifier = modifier.alpha(alpha.value),
    )
}
