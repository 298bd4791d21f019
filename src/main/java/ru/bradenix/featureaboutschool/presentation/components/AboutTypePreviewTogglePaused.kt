/*
 * Builds a no-argument handler that flips the shared pause flag on each call.
 */
package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.runtime.MutableState

internal fun AboutTypePreviewTogglePaused(isPaused: MutableState<Boolean>) = {
    isPaused.value = !isPaused.value
}
