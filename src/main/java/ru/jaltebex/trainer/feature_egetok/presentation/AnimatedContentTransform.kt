/*
 * Supplies AnimatedContent's transition. It ignores the scope and pairs a default fadeIn with a
 * default fadeOut, so every content switch cross-fades.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

internal object AnimatedContentTransform : (AnimatedContentTransitionScope<*>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ContentTransform {
        return ContentTransform(
            fadeIn(),
            fadeOut(),
        )
    }
}
