/*
 * Sends the text held in tempText, trimmed of surrounding whitespace, to onUpdateAnswer; the value
 * is read at call time.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.runtime.MutableState

internal class AnswerTypeEnterFieldSubmitFirst(
    private val onUpdateAnswer: (String) -> Unit,
    private val tempText: MutableState<String>,
) : () -> Unit {

    override fun invoke() {
        onUpdateAnswer(tempText.value.trim())
    }
}
