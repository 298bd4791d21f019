/*
 * Supplies the default look and motion of a toast. The colors and shape are read from
 * MaterialTheme, so they can only be read inside composition, while the transition is plain and
 * needs no composition.
 */
package ru.bradenix.trainer.coreui.composables

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TransformOrigin

internal object ToastDefaults {

    /**
     * The inverse surface pair makes the toast contrast with the screen behind it, in both light
     * and dark schemes.
     */
    val color: Color
        @Composable
        get() = MaterialTheme.colorScheme.inverseSurface

    val contentColor: Color
        @Composable
        get() = MaterialTheme.colorScheme.inverseOnSurface

    val shape: Shape
        @Composable get() = MaterialTheme.shapes.extraLarge

    /**
     * Each read builds a fresh ContentTransform.
     */
    val transition: ContentTransform
        get() {
            // Entering, the fade ends at 300ms while the scale and slide run to 500ms. Both grow
            // from bottom center, starting half the toast's height lower: a 100px toast starts
            // 50px down.
            val enter = fadeIn(
                animationSpec = tween(
                    durationMillis = 300,
                ),
            ) + scaleIn(
                animationSpec = tween(
                    durationMillis = 500,
                ),
                transformOrigin = TransformOrigin(0.5f, 1f),
            ) + slideInVertically(
                animationSpec = tween(
                    durationMillis = 500,
                ),
                initialOffsetY = { it / 2 },
            )
            // Exiting, the fade finishes at 250ms, so most of the slide (500ms) and scale (750ms)
            // happen while the toast is nearly invisible. The whole exit lasts 750ms.
            val exit = fadeOut(
                animationSpec = tween(
                    durationMillis = 250,
                ),
            ) + slideOutVertically(
                animationSpec = tween(
                    durationMillis = 500,
                ),
                targetOffsetY = { it / 2 },
            ) + scaleOut(
                animationSpec = tween(
                    durationMillis = 750,
                ),
                transformOrigin = TransformOrigin(0.5f, 1f),
            )
            return ContentTransform(
                enter,
                exit,
            )
        }
}
