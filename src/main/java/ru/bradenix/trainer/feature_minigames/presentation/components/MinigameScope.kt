package ru.bradenix.trainer.feature_minigames.presentation.components

/**
 * Operations a minigame UI uses to pick, answer and close questions.
 */
interface MinigameScope : MinigameParamsScope {
    val currentQuestion: Question
    fun loadNewQuestion()
    fun parseAnswerResult(result: AnswerResult)
    fun setCustomQuestions(questions: List<Question>)
    fun closeMinigame()
}
