package ru.bradenix.trainer.feature_minigames.domain

data class MinigameStats(
    val correct: Int,
    val incorrect: Int,
    /**
     * Stats per question, keyed by question
     */
    val questionsStats: Map<Int, QuestionStat>,
) {
    companion object {
        /**
         * Lazily built once and shared, so every caller without saved stats receives the same
         * instance.
         */
        val Default by lazy { MinigameStats(0, 0, mapOf()) }
    }
}
