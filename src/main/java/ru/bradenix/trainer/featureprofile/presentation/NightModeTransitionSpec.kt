/*
 * Transition used when the night-mode icon changes: the new icon fades in while the old one fades
 * out.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.ui.graphics.vector.ImageVector

internal object NightModeTransitionSpec : AnimatedContentTransitionScope<ImageVector>.() -> ContentTransform {
    override fun invoke(animatedContent: AnimatedContentTransitionScope<ImageVector>): ContentTransform {
        // Both fades use their default specs, and the transition scope passed in is not consulted.
        return ContentTransform(
            targetContentEnter = fadeIn(),
            initialContentExit = fadeOut(),
        )
    }
}
