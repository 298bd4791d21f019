/*
 * Supplies the transition used when the shown question changes. Every change is a plain
 * cross-fade: new content fades in while old content fades out, and the transition scope passed to
 * invoke is ignored, so the direction of change never alters the animation.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

internal object AnimatedQuestionTransform : (AnimatedContentTransitionScope<Question>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<Question>): ContentTransform {
        val enterTransition: EnterTransition = fadeIn()
        val exitTransition: ExitTransition = fadeOut()
        val transitionObject = ContentTransform(enterTransition, exitTransition)
        return transitionObject
    }
}
