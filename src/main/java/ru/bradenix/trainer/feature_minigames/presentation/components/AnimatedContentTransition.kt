/*
 * Supplies a content transform that pairs a default fadeIn for entering content with a default
 * fadeOut for leaving content, the same pairing QuestionColumnTransition builds; the scope
 * argument is never read, so every call returns the same transform.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import kotlin.jvm.internal.Lambda

internal object AnimatedContentTransition : Lambda<ContentTransform>(1),
    Function1<AnimatedContentTransitionScope<*>, ContentTransform> {
    override fun invoke(animatedContent: AnimatedContentTransitionScope<*>): ContentTransform {
        val enterFade = fadeIn()
        val exitFade = fadeOut()
        return ContentTransform(enterFade, exitFade)
    }
}
