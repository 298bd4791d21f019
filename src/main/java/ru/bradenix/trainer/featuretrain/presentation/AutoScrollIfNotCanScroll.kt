/*
 * Records whether the scroll state can move forward, latching the flag once it becomes true.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState

private suspend fun autoScrollIfNotCanScroll(
    scrollState: ScrollState,
    canScroll: MutableState<Boolean>,
) {
    if (!canScroll.value) {
        canScroll.value = scrollState.canScrollForward
    }
}
