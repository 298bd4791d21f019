/*
 * Handles a new answer string: a value equal to the one already in currentAnswer is dropped, and
 * any other value is stored there and reported to the scope as an AnswerResult built from the
 * correctness check.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class AnswerChangeLambda(
    private val scope: MinigameScope,
    private val question: Question,
    private val currentAnswer: MutableState<String?>,
) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(it: String) {
        if (it == currentAnswer.value) return
        currentAnswer.value = it
        // Case is ignored, so with a question.answer of "Paris" an input of "pARIS" counts as
        // correct.
        scope.parseAnswerResult(AnswerResult.invoke(it.equals(question.answer, ignoreCase = true)))
    }
}
