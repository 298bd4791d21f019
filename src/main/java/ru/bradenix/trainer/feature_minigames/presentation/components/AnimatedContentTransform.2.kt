/*
 * Crossfade spec for question changes, used by MinigameScopeContent: incoming content fades in
 * while outgoing content fades out, both with default timing.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.togetherWith
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

internal val AnimatedContentTransform: AnimatedContentTransitionScope<Question>.() -> ContentTransform = {
    fadeIn() togetherWith fadeOut()
}
