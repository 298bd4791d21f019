package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

private object AnimatedContentTransform : (AnimatedContentScope) -> ContentTransform {
    /**
     * Switching content fades the new content in while the old fades out, with the library's
     * default timings.
     */
    override fun invoke(scope: AnimatedContentScope): ContentTransform {
        return ContentTransform(
            fadeIn(),
            fadeOut(),
        )
    }
}
