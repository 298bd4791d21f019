/*
 * Supplies the transition for animated content keyed by Question, where the incoming question
 * fades in while the outgoing one fades out.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

val MinigameContentTransform: AnimatedContentTransitionScope<Question>.() -> ContentTransform =
    { ContentTransform(fadeIn(), fadeOut()) }
