/*
 * Clips content to a circle and, when the flag is set, paints a two-layer ring over it using a
 * shared two-colour gradient brush.
 */
package ru.bradenix.trainer.coreui.composables.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

import androidx.compose.foundation.shape.CircleShape

/**
 * Built anew on every call with default endpoints, so the gradient runs from the top-left to the
 * bottom-right of whatever area it is drawn into.
 */
public fun BasePremiumGradient(): Brush {
    return Brush.linearGradient(
        colors = listOf(
            Color(4282071039),
            Color(4281323452)
        )
    )
}

/**
 * Clipping to the circle applies in both branches, so non-premium content keeps the same outline
 * without the border.
 */
public fun Modifier.premiumBorder(isPremium: Boolean): Modifier {
    return composed {
        Modifier.clip(CircleShape).then(
            if (isPremium) {
                // The offscreen layer renders content and rings together into one buffer before it
                // is composited.
                Modifier
                    .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
                    .drawWithContent {
                        drawContent()

                        // Strokes are centred on the circle's edge and their outer half is
                        // clipped, so the 8dp white ring shows 4dp inside and the 4dp gradient
                        // covers its outer 2dp.
                        drawCircle(
                            SolidColor(
                                Color.White
                            ),
                            style = Stroke(
                                width = 8.dp.toPx()
                            ),
                        )

                        drawCircle(
                            BasePremiumGradient(),
                            style = Stroke(
                                width = 4.dp.toPx()
                            ),
                        )
                    }
            } else {
                Modifier
            }
        )
    }
}
