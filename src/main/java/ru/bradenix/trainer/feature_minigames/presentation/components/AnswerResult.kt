/*
 * Turns a correct-or-not flag into one of two outcome objects, each carrying a fixed result
 * string.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

sealed class AnswerResult(val result: String) {
    data object Correct : AnswerResult("right")
    data object Incorrect : AnswerResult("wrong")

    companion object {
        /**
         * Lets callers write AnswerResult(flag) to get Correct for true and Incorrect for false.
         */
        operator fun invoke(isCorrect: Boolean): AnswerResult =
            if (isCorrect) Correct else Incorrect
    }
}
