/*
 * Builds a callback that flips the given show-answer state on each call.
 */
package ru.bradenix.trainer.featurebookmarks.presentation

import androidx.compose.runtime.MutableState

internal fun toggleCorrectAnswer(showCorrectAnswer: MutableState<Boolean>): () -> Unit = {
    showCorrectAnswer.value = !showCorrectAnswer.value
}
