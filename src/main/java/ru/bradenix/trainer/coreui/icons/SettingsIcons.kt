package ru.bradenix.trainer.coreui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/** A 24x24 outline icon: a 2-unit round stroke in the same fixed dark grey as Moon. */
private fun outlineIcon(name: String, pathBuilder: PathBuilder.() -> Unit) =
    ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f).apply {
        path(
            stroke = SolidColor(Color(0xFF333333)),
            strokeLineWidth = 2f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
            pathBuilder = pathBuilder,
        )
    }.build()

/** Light mode option: a circle with eight rays. */
val CustomIcons.Sun: ImageVector by lazy(LazyThreadSafetyMode.NONE) {
    outlineIcon("Sun") {
        moveTo(12f, 8f); arcTo(4f, 4f, 0f, true, true, 11.99f, 8f); close()
        listOf(12f to 1f, 12f to 23f, 1f to 12f, 23f to 12f).forEach { (x, y) ->
            moveTo(x, y); lineTo(x + (12f - x) / 4f, y + (12f - y) / 4f)
        }
        listOf(4.2f to 4.2f, 19.8f to 19.8f, 4.2f to 19.8f, 19.8f to 4.2f).forEach { (x, y) ->
            moveTo(x, y); lineTo(x + (12f - x) / 5f, y + (12f - y) / 5f)
        }
    }
}

/** Theme setting row: a circle half filled by a drawn diameter and arc (light/dark). */
val CustomIcons.Theme: ImageVector by lazy(LazyThreadSafetyMode.NONE) {
    outlineIcon("Theme") {
        moveTo(12f, 2f); arcTo(10f, 10f, 0f, true, true, 11.99f, 2f); close()
        moveTo(12f, 2f); lineTo(12f, 22f)
        moveTo(12f, 7f); arcTo(5f, 5f, 0f, false, true, 12f, 17f)
    }
}

/** Support card: a speech bubble with a tail at the bottom left. */
val CustomIcons.support: ImageVector by lazy(LazyThreadSafetyMode.NONE) {
    outlineIcon("Support") {
        moveTo(4f, 4f); lineTo(20f, 4f); lineTo(20f, 16f); lineTo(9f, 16f); lineTo(4f, 20f); close()
        moveTo(8f, 9f); lineTo(16f, 9f)
        moveTo(8f, 12f); lineTo(13f, 12f)
    }
}

/** The landing's sign-up button shows the same paper plane as [Telegram]. */
val Icons.telegram: ImageVector get() = Icons.Telegram
