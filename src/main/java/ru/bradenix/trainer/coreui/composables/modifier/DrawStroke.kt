package ru.bradenix.trainer.coreui.composables.modifier

import androidx.compose.animation.animateColorAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ru.bradenix.trainer.coreui.composables.Theme

/**
 * Draws a stroke on the bottom of the composable
 * @param color - if unspecified, [ColorScheme.outline] is used
 * @param thickness - stroke's thickness in dp
 */
fun Modifier.drawBottomStroke(
    color: Color = Color.Unspecified,
    thickness: Dp = 0.5.dp
) = composed {
    // Resolved on every composition, so a theme change also changes the outline color used here.
    val defaultColor = if (color == Color.Unspecified) Theme.colorScheme.outline else color
    // Color changes animate instead of jumping; the draw lambda reads the current frame's value.
    val resultColor by animateColorAsState(defaultColor)
    this.drawWithContent {
        // Content is drawn first so the stroke paints over it along the bottom edge.
        drawContent()
        // With thickness 0.5dp at density 2, the rect is 1px tall and starts at height minus 1px.
        drawRect(
            resultColor,
            topLeft = Offset(0f, size.height - thickness.toPx()),
            size = Size(size.width, thickness.toPx())
        )
    }
}

/**
 * Draws a stroke on the top of the composable.
 * @param color - if unspecified, [ColorScheme.outline] is used
 * @param thickness - stroke's thickness in dp
 */
fun Modifier.drawTopStroke(
    color: Color = Color.Unspecified,
    thickness: Dp = 0.5.dp
) = composed {
    val defaultColor = if (color == Color.Unspecified) Theme.colorScheme.outline else color
    val resultColor by animateColorAsState(defaultColor)
    this.drawWithContent {
        drawContent()
        // Omitting topLeft places the rect at the origin, covering the top edge.
        drawRect(
            resultColor,
            size = Size(size.width, thickness.toPx())
        )
    }
}
