/*
 * Gives an AnimatedContent transitionSpec for any state type, in which the incoming content fades
 * in and slides while the outgoing content fades out and slides.
 */
package ru.bradenix.trainer.feature_landing.presentation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith

/**
 * Default offsets are half the width to the left. At 400px the new content starts at -200px, and
 * the old content ends there.
 */
internal fun <S> LessonTransition(): AnimatedContentTransitionScope<S>.() -> ContentTransform = {
    fadeIn() + slideInHorizontally() togetherWith fadeOut() + slideOutHorizontally()
}
