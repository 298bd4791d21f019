/*
 * Scrolls to the end with animation only while the thinking flag is true, otherwise returns
 * immediately.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.State

private suspend fun scrollOnThinking(scrollState: ScrollState, isGptThinking: State<Boolean>) {
    if (isGptThinking.value) {
        val target = scrollState.maxValue
        scrollState.animateScrollTo(target)
    }
}
