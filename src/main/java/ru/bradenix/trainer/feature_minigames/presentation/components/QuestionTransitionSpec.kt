/*
 * Defines the transition between questions as a simultaneous fade: the incoming content fades in
 * while the outgoing content fades out.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

/**
 * Анимация переключения вопроса
 */
internal object QuestionTransitionSpec :
AnimatedContentTransitionScope<Question?>.() -> ContentTransform {

    override fun invoke(scope: AnimatedContentTransitionScope<Question?>): ContentTransform {

        // The scope is unused, so every change, including to or from null, uses the same
        // cross-fade.
        return fadeIn() togetherWith fadeOut()
    }
}
