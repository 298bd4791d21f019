/*
 * Draws a thin horizontal line over the bottom or top edge of a composable, after its content.
 * Each modifier falls back to the theme outline colour when no colour is given, and animates
 * colour changes.
 */
package ru.bradenix.trainer.coreui.composables

import androidx.compose.animation.animateColorAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp

/**
 * Modifier для рисования полосы снизу от модификатора.
 *
 * @param enabled если `false`, полоса не рисуется
 * @param color цвет обводки (если [Color.Unspecified], будет использоваться [Theme.colorScheme.outline])
 */
fun Modifier.drawBottomStroke(
    color: Color = Color.Unspecified,
    thickness: Float = 0.5f,
    enabled: Boolean = true,
) = composed {
    val resultColor = animateColorAsState(color.takeIf { it != Color.Unspecified } ?: Theme.colorScheme.outline)
    // The lambda reads resultColor.value only at draw time, so animation frames just redraw. The
    // lambda is rebuilt only when enabled, the State object or thickness changes.
    val onDraw = remember<ContentDrawScope.() -> Unit>(enabled, resultColor, thickness) {
        {
            drawContent()
            if (enabled) {
                // The rect is drawn after the content, so it sits on top, and it stays inside the
                // bounds. For example, thickness 0.5 at density 2 gives a 1px strip starting at
                // size.height - 1.
                drawRect(
                    color = resultColor.value,
                    topLeft = Offset(x = 0f, y = size.height - thickness.dp.toPx()),
                    size = Size(width = size.width, thickness.dp.toPx()),
                )
            }
        }
    }

    drawWithContent(onDraw)
}

/**
 * Modifier для рисования полосы сверху над модификатором.
 *
 * @param color цвет обводки (если [Color.Unspecified], будет использоваться [Theme.colorScheme.outline])
 */
fun Modifier.drawTopStroke(
    color: Color = Color.Unspecified,
    thickness: Float = 0.5f,
) = composed {
    val resultColor = animateColorAsState(color.takeIf { it != Color.Unspecified } ?: Theme.colorScheme.outline)
    val onDraw = remember<ContentDrawScope.() -> Unit>(resultColor, thickness) {
        {
            drawContent()
            // There is no enabled flag here, so the strip along the top edge is drawn on every
            // draw pass.
            drawRect(
                color = resultColor.value,
                topLeft = Offset.Zero,
                size = Size(width = size.width, thickness.dp.toPx()),
            )
        }
    }

    drawWithContent(onDraw)
}
