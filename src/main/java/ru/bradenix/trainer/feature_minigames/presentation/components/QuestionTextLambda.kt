/*
 * Yields text for a question lazily: the full problem when expandable, otherwise the problem with
 * the answer revealed in it, or the answer alone.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.runtime.State

internal fun questionTextLambda(
    question: Question,
    canExpand: State<Boolean>
): () -> String {
    return {
        if (canExpand.value) {
            question.problem
        } else {
            when (question.answerType) {
                AnswerType.Letter -> {
                    // The answer holds the index of the letter to highlight
                    val answerIndex = question.answer.toInt()
                    // Example: problem "Cat" with answer "1" becomes "cat", then index 1 is
                    // uppercased, giving "cAt".
                    question.problem.lowercase().replaceRange(
                        answerIndex,
                        answerIndex + 1,
                        question.problem[answerIndex].toString().uppercase()
                    )
                }

                AnswerType.LetterText -> {
                    // Each underscore becomes the uppercased answer, so "b_ll" with answer "a"
                    // gives "bAll".
                    question.problem.lowercase()
                        .replace("_", question.answer.uppercase())
                }

                else -> question.answer
            }
        }
    }
}
