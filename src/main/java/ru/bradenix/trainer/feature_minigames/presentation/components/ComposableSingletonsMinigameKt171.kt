/*
 * Holds a shared transition for animated content that fades the new content in while the old
 * content fades out at the same moment.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

internal object ComposableSingletonsMinigameKt171 {
  /**
   * A mutable var exposed as a plain Java field, so any caller can replace the shared transition.
   */
  @JvmField
  var fadeTransition: AnimatedContentTransitionScope<*>.() -> ContentTransform = {
    fadeIn() togetherWith fadeOut()
  }
}
