/*
 * Stores each new answer text into the wrapped Compose state, so it can serve as a text-change
 * callback.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.MutableState

internal class AnswerTextChangeHandler(
    private val answer: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        answer.value = value
    }
}
