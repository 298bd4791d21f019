/*
 * Builds a 24 by 24 vector icon of four filled shapes in a two by two grid and exposes it as an
 * extension property on CustomIcons. Two circles sit top-left and bottom-right, and two rounded
 * squares sit top-right and bottom-left, each spanning about 7.58 units with a gap of about 2.84
 * units between neighbours. The ImageVector is built once, on the first read of the property, and
 * every later read returns the same cached instance.
 */
package ru.bradenix.trainer.coreui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import kotlin.LazyThreadSafetyMode

/**
 * The lazy delegate has no locking, so the builder block runs on the first read of
 * widgetDelegate.value and its result is kept for all later reads.
 */
private val widgetDelegate = lazy(LazyThreadSafetyMode.NONE) {
    // The same numbers serve as the dp size and as the viewport, so one path unit is one dp at the
    // default size.
    val width = 24.0f
    val height = 24.0f

    ImageVector.Builder(
        name = "Widget",
        defaultWidth = width.dp,
        defaultHeight = height.dp,
        viewportWidth = width,
        viewportHeight = height,
    ).apply {
        // Only a fill is set and stroke is null, so the stroke width, cap, join and miter values
        // draw nothing. The four shapes do not overlap, so NonZero fills each one solid.
        path(
            fill = SolidColor(Color(0xFF333333)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 2.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero,
        ) {
            // The top-left circle has centre (6.789, 6.789) and radius 3.789. It is drawn as eight
            // cubic curves of 45 degrees each, starting at its left point and going round.
            moveTo(x = 3f, y = 6.789f)
            curveTo(x1 = 3f, y1 = 5.784f, x2 = 3.399f, y2 = 4.821f, x3 = 4.11f, y3 = 4.11f)
            curveTo(x1 = 4.821f, y1 = 3.399f, x2 = 5.784f, y2 = 3f, x3 = 6.789f, y3 = 3f)
            curveTo(x1 = 7.794f, y1 = 3f, x2 = 8.758f, y2 = 3.399f, x3 = 9.469f, y3 = 4.11f)
            curveTo(x1 = 10.18f, y1 = 4.821f, x2 = 10.579f, y2 = 5.784f, x3 = 10.579f, y3 = 6.789f)
            curveTo(x1 = 10.579f, y1 = 7.794f, x2 = 10.18f, y2 = 8.758f, x3 = 9.469f, y3 = 9.469f)
            curveTo(x1 = 8.758f, y1 = 10.18f, x2 = 7.794f, y2 = 10.579f, x3 = 6.789f, y3 = 10.579f)
            curveTo(x1 = 5.784f, y1 = 10.579f, x2 = 4.821f, y2 = 10.18f, x3 = 4.11f, y3 = 9.469f)
            curveTo(x1 = 3.399f, y1 = 8.758f, x2 = 3f, y2 = 7.794f, x3 = 3f, y3 = 6.789f)

            close()

            // The bottom-right circle is the same shape moved to centre (17.211, 17.211).
            moveTo(x = 13.421f, y = 17.211f)
            curveTo(x1 = 13.421f, y1 = 16.205f, x2 = 13.82f, y2 = 15.242f, x3 = 14.531f, y3 = 14.531f)
            curveTo(x1 = 15.242f, y1 = 13.82f, x2 = 16.205f, y2 = 13.421f, x3 = 17.211f, y3 = 13.421f)
            curveTo(x1 = 18.216f, y1 = 13.421f, x2 = 19.179f, y2 = 13.82f, x3 = 19.89f, y3 = 14.531f)
            curveTo(x1 = 20.601f, y1 = 15.242f, x2 = 21f, y2 = 16.205f, x3 = 21f, y3 = 17.211f)
            curveTo(x1 = 21f, y1 = 18.216f, x2 = 20.601f, y2 = 19.179f, x3 = 19.89f, y3 = 19.89f)
            curveTo(x1 = 19.179f, y1 = 20.601f, x2 = 18.216f, y2 = 21f, x3 = 17.211f, y3 = 21f)
            curveTo(x1 = 16.205f, y1 = 21f, x2 = 15.242f, y2 = 20.601f, x3 = 14.531f, y3 = 19.89f)
            curveTo(x1 = 13.82f, y1 = 19.179f, x2 = 13.421f, y2 = 18.216f, x3 = 13.421f, y3 = 17.211f)

            close()

            // The top-right rounded square spans x 13.421 to 21 and y 3 to 10.579. It starts at
            // the middle of its right edge, and its control points lie on the edges, which gives
            // flat sides with soft corners.
            moveTo(x = 21f, y = 6.789f)
            curveTo(x1 = 21f, y1 = 5.003f, x2 = 21f, y2 = 4.11f, x3 = 20.445f, y3 = 3.555f)
            curveTo(x1 = 19.89f, y1 = 3f, x2 = 18.997f, y2 = 3f, x3 = 17.211f, y3 = 3f)
            curveTo(x1 = 15.424f, y1 = 3f, x2 = 14.531f, y2 = 3f, x3 = 13.976f, y3 = 3.555f)
            curveTo(x1 = 13.421f, y1 = 4.11f, x2 = 13.421f, y2 = 5.003f, x3 = 13.421f, y3 = 6.789f)
            curveTo(x1 = 13.421f, y1 = 8.576f, x2 = 13.421f, y2 = 9.469f, x3 = 13.976f, y3 = 10.024f)
            curveTo(x1 = 14.531f, y1 = 10.579f, x2 = 15.424f, y2 = 10.579f, x3 = 17.211f, y3 = 10.579f)
            curveTo(x1 = 18.997f, y1 = 10.579f, x2 = 19.89f, y2 = 10.579f, x3 = 20.445f, y3 = 10.024f)
            curveTo(x1 = 21f, y1 = 9.469f, x2 = 21f, y2 = 8.576f, x3 = 21f, y3 = 6.789f)

            close()

            // The bottom-left rounded square repeats that outline over x 3 to 10.579 and y 13.421
            // to 21.
            moveTo(x = 10.579f, y = 17.211f)
            curveTo(x1 = 10.579f, y1 = 15.424f, x2 = 10.579f, y2 = 14.531f, x3 = 10.024f, y3 = 13.976f)
            curveTo(x1 = 9.469f, y1 = 13.421f, x2 = 8.576f, y2 = 13.421f, x3 = 6.789f, y3 = 13.421f)
            curveTo(x1 = 5.003f, y1 = 13.421f, x2 = 4.11f, y2 = 13.421f, x3 = 3.555f, y3 = 13.976f)
            curveTo(x1 = 3f, y1 = 14.531f, x2 = 3f, y2 = 15.424f, x3 = 3f, y3 = 17.211f)
            curveTo(x1 = 3f, y1 = 18.997f, x2 = 3f, y2 = 19.89f, x3 = 3.555f, y3 = 20.445f)
            curveTo(x1 = 4.11f, y1 = 21f, x2 = 5.003f, y2 = 21f, x3 = 6.789f, y3 = 21f)
            curveTo(x1 = 8.576f, y1 = 21f, x2 = 9.469f, y2 = 21f, x3 = 10.024f, y3 = 20.445f)
            curveTo(x1 = 10.579f, y1 = 19.89f, x2 = 10.579f, y2 = 18.997f, x3 = 10.579f, y3 = 17.211f)

            close()
        }
    }.build()
}

public val CustomIcons.Widget: ImageVector
    get() = widgetDelegate.value
