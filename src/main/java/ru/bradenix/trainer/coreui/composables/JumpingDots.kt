/*
 * Shows a looping three-dot indicator: a coroutine steps a shared index through 0, 1, 2 every 300
 * ms, and each dot passes isVisible true to scaleAndFade only when the index matches its position,
 * so one dot is marked visible at a time.
 */
package ru.bradenix.trainer.coreui.composables

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

import kotlinx.coroutines.delay

import ru.bradenix.trainer.coreui.composables.modifier.scaleAndFade

@Composable
fun JumpingDots(
    modifier: Modifier = Modifier,
    style: TextStyle = Theme.typography.labelLarge,
    color: Color = Theme.colorScheme.outlineVariant
) {
    // The index starts at 0, but the loop advances it before its first delay, so dot 0 is marked
    // visible only briefly before dot 1.
    var currentVisibleDot by remember { mutableIntStateOf(0) }
    // The Unit key starts the loop once per entry into composition, and leaving composition
    // cancels it, which ends the otherwise endless loop.
    LaunchedEffect(Unit) {
        while (true) {
            // Modulo 3 wraps the index back into range, for example 2 + 1 = 3 becomes 0.
            currentVisibleDot = (currentVisibleDot + 1) % 3
            delay(300)
        }
    }

    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = ".",
            modifier = Modifier.scaleAndFade(
                isVisible = currentVisibleDot == 0
            ),
            style = style,
            color = color
        )
        Text(
            text = ".",
            modifier = Modifier.scaleAndFade(
                isVisible = currentVisibleDot == 1
            ),
            style = style,
            color = color
        )
        Text(
            text = ".",
            modifier = Modifier.scaleAndFade(
                isVisible = currentVisibleDot == 2
            ),
            style = style,
            color = color
        )
    }
}
