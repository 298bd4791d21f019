/*
 * Counts of correct and incorrect answers recorded for a single question.
 */
package ru.bradenix.trainer.feature_minigames.domain

data class QuestionStat(
    val correct: Int,
    val incorrect: Int,
)
