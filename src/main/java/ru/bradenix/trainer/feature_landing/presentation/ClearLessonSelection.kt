/*
 * Builds a click callback that resets the shared lesson selection to null.
 */
package ru.bradenix.trainer.feature_landing.presentation

import androidx.compose.runtime.MutableState

internal fun ClearLessonSelection(
    selectedLessonIndex: MutableState<Int?>,
): () -> Unit = {
    selectedLessonIndex.value = null
}
