/*
 * Holds one minigame question with its expected answer and answer type, plus a Saver that flattens
 * it to strings and rebuilds it for Compose state restoration.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.runtime.saveable.listSaver

data class Question(val problem: String, val answer: String, val answerType: AnswerType) {
    /**
     * Restoring throws IllegalArgumentException if a saved type name no longer matches an
     * AnswerType constant.
     */
    companion object {
        /**
         * Built once on first access, then shared.
         */
        val Undefined by lazy { Question("", "", AnswerType.Undefined) }

        // Stored as [problem, answer, answerType name] so it survives state restoration
        val Saver = listSaver<Question, String>(
            save = { listOf(it.problem, it.answer, it.answerType.name) },
            restore = {
                Question(
                    problem = it[0],
                    answer = it[1],
                    answerType = AnswerType.valueOf(it[2])
                )
            }
        )
    }
}
