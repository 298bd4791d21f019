/*
 * Gives MinigameQuestionColumn its content transform: a default fadeIn for entering content and a
 * default fadeOut for leaving content. The scope argument is never read, so every call returns the
 * same pairing.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import kotlin.jvm.internal.Lambda

internal object QuestionColumnTransition : Lambda<ContentTransform>(1),
    Function1<AnimatedContentTransitionScope<*>, ContentTransform> {
    override fun invoke(animatedContent: AnimatedContentTransitionScope<*>): ContentTransform {
        return ContentTransform(fadeIn(), fadeOut())
    }
}
