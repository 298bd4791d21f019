/*
 * Draws a filled circle as the Telegram icon placeholder.
 */
package ru.bradenix.trainer.coreui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/** Placeholder for the Telegram logo: a filled circle; Icon tints it with the content colour. */
val Icons.Telegram: ImageVector by lazy(LazyThreadSafetyMode.NONE) {
    ImageVector.Builder("Telegram", 24.dp, 24.dp, 24f, 24f).apply {
        path(fill = SolidColor(Color.Black)) {
            // A radius-10 circle centred at 12,12. The end point is nudged to 11.99 because an arc
            // that ends where it starts is not drawn.
            moveTo(12f, 2f); arcTo(10f, 10f, 0f, true, true, 11.99f, 2f); close()
        }
    }.build()
}
