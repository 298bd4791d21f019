/*
 * Defines the Moon icon as a stroked vector path in a 24 by 24 viewport, exposed as an extension
 * property on CustomIcons.
 */
package ru.bradenix.trainer.coreui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import kotlin.LazyThreadSafetyMode

/**
 * The vector is built once, on first read, without locking, and the same ImageVector is returned
 * afterwards.
 */
public val CustomIcons.Moon: ImageVector by lazy(LazyThreadSafetyMode.NONE) {
    Builder(
        name = "Moon",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f
    ).apply {
        // The path is an outline only: it has no fill and a solid stroke 2 units wide with round
        // joins.
        path(
            fill = null,
            stroke = SolidColor(Color(0xFF333333)),
            strokeLineWidth = 2.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Round,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // Four cubic curves run from (21,14) back to (21,14), and close() then joins the two
            // ends.
            moveTo(21.0f, 14.0f)
            curveTo(11.4f, 14.8f, 9.499f, 7.5f, 10.0f, 3.0f)
            curveTo(5.0f, 4.0f, 3.312f, 9.507f, 3.503f, 12.0f)
            curveTo(4.0f, 18.5f, 11.0f, 22.5f, 16.503f, 19.5f)
            curveTo(20.5f, 17.0f, 21.501f, 13.958f, 21.0f, 14.0f)
            close()
        }
    }.build()
}
