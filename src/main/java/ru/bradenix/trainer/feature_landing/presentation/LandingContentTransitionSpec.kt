/*
 * Defines a shared AnimatedContent transition in which the incoming content fades in while sliding
 * vertically and the outgoing content fades out while sliding vertically, both at the same time.
 */
package ru.bradenix.trainer.feature_landing.presentation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith

internal val LandingContentTransitionSpec: AnimatedContentTransitionScope<*>.() -> ContentTransform = {
    (fadeIn() + slideInVertically())
        .togetherWith(fadeOut() + slideOutVertically())
}
