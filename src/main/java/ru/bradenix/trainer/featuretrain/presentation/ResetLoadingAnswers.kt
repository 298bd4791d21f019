/*
 * Clears a loading flag after a 1.5-second suspend; if the calling coroutine is cancelled during
 * the wait, the flag stays set.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

internal suspend fun resetLoadingAnswers(isLoadingAnswers: MutableState<Boolean>) {
    delay(1.5.seconds.inWholeMilliseconds)
    isLoadingAnswers.value = false
}
