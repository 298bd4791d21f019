package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.togetherWith
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

// Plain crossfade between the old and the new content.
internal val HintContentTransform: AnimatedContentTransitionScope<Question>.() -> ContentTransform = {
    fadeIn() togetherWith fadeOut()
}
