/*
 * Placeholder vector icons built from simple filled shapes on a 24 by 24 viewport. Each one is
 * built lazily on first read and then reused.
 */
package ru.bradenix.trainer.coreui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/** A 24x24 placeholder icon: one solid shape in the same fixed dark grey as Moon. */
private fun solidIcon(name: String, pathBuilder: PathBuilder.() -> Unit) =
    ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f).apply {
        // The fill colour is fixed in the path, not taken from a theme.
        path(fill = SolidColor(Color(0xFF333333)), pathBuilder = pathBuilder)
    }.build()

/** Light mode option: a filled circle. */
val CustomIcons.Sun: ImageVector by lazy(LazyThreadSafetyMode.NONE) {
    // An arc whose end point equals its start point draws nothing. Ending at 11.99 instead of 12
    // closes a near-full circle of radius 8 around the centre.
    solidIcon("Sun") { moveTo(12f, 4f); arcTo(8f, 8f, 0f, true, true, 11.99f, 4f); close() }
}

/** Theme setting row: a filled square. */
val CustomIcons.Theme: ImageVector by lazy(LazyThreadSafetyMode.NONE) {
    solidIcon("Theme") { moveTo(4f, 4f); lineTo(20f, 4f); lineTo(20f, 20f); lineTo(4f, 20f); close() }
}

/** Support card: a filled rounded square. */
val CustomIcons.support: ImageVector by lazy(LazyThreadSafetyMode.NONE) {
    solidIcon("Support") {
        // Straight edges run between 8 and 16 on each side, joined by radius-5 corners, so the
        // shape fills 3..21 on both axes.
        moveTo(8f, 3f); lineTo(16f, 3f); arcTo(5f, 5f, 0f, false, true, 21f, 8f)
        lineTo(21f, 16f); arcTo(5f, 5f, 0f, false, true, 16f, 21f)
        lineTo(8f, 21f); arcTo(5f, 5f, 0f, false, true, 3f, 16f)
        lineTo(3f, 8f); arcTo(5f, 5f, 0f, false, true, 8f, 3f); close()
    }
}

/** The landing's sign-up button shows the same placeholder as [Telegram]. */
val Icons.telegram: ImageVector get() = Icons.Telegram
