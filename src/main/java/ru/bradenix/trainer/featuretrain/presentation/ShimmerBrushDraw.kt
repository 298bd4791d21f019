/*
 * Draws the content, covers it with a gradient of its full size, then overlays a band of ten thin
 * dark stripes tilted 20 degrees, whose horizontal place follows a shimmer offset.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color.Companion.Black
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.dp

/**
 * Implements the draw-lambda type itself, so an instance can be passed where a ContentDrawScope
 * block is expected.
 */
private class ShimmerBrushDraw(
    private val brushGradient: Brush,
    private val shimmerOffset: Float
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        // Content goes first so the gradient and stripes paint over it.
        drawScope.drawContent()
        drawScope.drawRect(
            brush = brushGradient,
            topLeft = Offset(x = 0F, y = 0F),
            size = drawScope.size,
        )
        // Tilted stripes of growing opacity, rotated around the center
        drawScope.rotate(20f) {
            repeat(10) { i ->

                val angle = shimmerOffset - 12.dp.toPx() + (i.toFloat().dp.toPx())
                // Alpha rises from 0 at i = 0 to 9/14, about 0.64, so the band darkens toward the
                // offset.
                val color = Black.copy(alpha = i.toFloat() / 14)
                // Stripes are a fixed 40 dp tall from the top, whatever the drawn height.
                drawScope.drawRect(
                    brush = SolidColor(color),
                    topLeft = Offset(angle, 0f),
                    size = Size(
                        width = 1.dp.toPx(),
                        height = 40.dp.toPx(),
                    ),
                )
            }
        }
    }

}
