/*
 * Sets up an animated content transition in which the new content fades in while the old content
 * fades out at the same time, using the default fade specs.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

private val MinigameContentTransform: AnimatedContentTransitionScope<*>.() -> ContentTransform = {
   fadeIn() togetherWith fadeOut()
}
