/*
 * Stores each new answer text and reports to the scope whether it equals the question's answer,
 * ignoring case. Input equal to the stored value is dropped, so parseAnswerResult runs only on
 * real changes.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.runtime.MutableState

internal class AnswerChangeHandler(
    private val scope: MinigameScope,
    private val question: Question,
    private val currentAnswer: MutableState<String?>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (it != currentAnswer.value) {
            currentAnswer.value = it
            scope.parseAnswerResult(
                AnswerResult(it.equals(question.answer, ignoreCase = true))
            )
        }
    }
}
