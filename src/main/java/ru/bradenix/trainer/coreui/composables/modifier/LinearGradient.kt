/*
 * Fills the area behind the content with a linear gradient whose direction is given in degrees,
 * with 0 pointing right and 90 pointing up.
 */
package ru.bradenix.trainer.coreui.composables.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

fun Modifier.linearGradient(colorStops: Array<Pair<Float, Color>>, angle: Float, tileMode: TileMode = TileMode.Clamp) = drawBehind {
    val angleRad = angle / 180f * PI

    val x = cos(angleRad).toFloat()
    val y = sin(angleRad).toFloat()

    // Half the diagonal, so the point projected from the center always reaches or passes an edge
    // before clamping.
    val radius = sqrt(size.width.pow(2) + size.height.pow(2)) / 2f

    val offset = size.center + Offset(x * radius, y * radius)

    // Clamps into bounds and flips y, since screen y grows downward; for 100x50 at 0 degrees the
    // end is (100, 25) and the mirrored start is (0, 25).
    val exactOffset = Offset(
        x = min(offset.x.coerceAtLeast(0f), size.width),
        y = size.height - min(offset.y.coerceAtLeast(0f), size.height)
    )

    drawRect(
        brush = Brush.linearGradient(
            *colorStops,
            start = Offset(size.width, size.height) - exactOffset,
            end = exactOffset,
            tileMode = tileMode
        )
    )
}
