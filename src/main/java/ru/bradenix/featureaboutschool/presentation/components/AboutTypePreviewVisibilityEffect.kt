/*
 * Hides a shown element 1.5 seconds after the effect runs, and leaves an already hidden state
 * untouched.
 */
package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun CoroutineScope.AboutTypePreviewVisibilityEffect(visibleState: MutableState<Boolean>) {
    if (visibleState.value) {
        delay(1500)
        visibleState.value = false
    }
}
