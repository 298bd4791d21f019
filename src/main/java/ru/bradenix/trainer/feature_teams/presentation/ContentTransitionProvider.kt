/*
 * Supplies a transition spec for AnimatedContent as a function object, so it can be passed
 * wherever a scope-to-ContentTransform lambda is expected.
 */
package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

internal object ContentTransitionProvider : (AnimatedContentTransitionScope<*>) -> ContentTransform {
    /**
     * The scope is ignored, so every state change gets the same default fade-in and fade-out pair.
     */
    override fun invoke(it: AnimatedContentTransitionScope<*>): ContentTransform {
        val y = fadeIn()
        val x = fadeOut()
        return ContentTransform(
            y, x,
        )
    }
}
