package ru.bradenix.trainer.coreui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/** Telegram's paper plane, filled; Icon tints it with the content colour. */
val Icons.Telegram: ImageVector by lazy(LazyThreadSafetyMode.NONE) {
    ImageVector.Builder("Telegram", 24.dp, 24.dp, 24f, 24f).apply {
        path(fill = SolidColor(Color.Black)) {
            moveTo(2.5f, 11.2f)
            lineTo(20.6f, 4.2f)
            curveTo(21.4f, 3.9f, 22.1f, 4.4f, 21.9f, 5.6f)
            lineTo(18.8f, 19.9f)
            curveTo(18.6f, 20.9f, 17.9f, 21.2f, 17.1f, 20.7f)
            lineTo(12.4f, 17.2f)
            lineTo(10.1f, 19.4f)
            curveTo(9.9f, 19.7f, 9.6f, 19.8f, 9.3f, 19.8f)
            lineTo(9.6f, 15.0f)
            lineTo(18.2f, 7.2f)
            curveTo(18.6f, 6.9f, 18.1f, 6.7f, 17.6f, 7.0f)
            lineTo(7.0f, 13.7f)
            lineTo(2.4f, 12.3f)
            curveTo(1.4f, 12.0f, 1.4f, 11.6f, 2.5f, 11.2f)
            close()
        }
    }.build()
}
