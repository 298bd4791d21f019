package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Once an answer is set, waits 1.5 s, then loads the next question and clears the answer.
internal class AnswerCheckEffect(
    private val currentAnswer: MutableState<String?>,
    private val scope: MinigameScope,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs whenever the keyed answer changes; a null answer does nothing, so clearing it at the
     * end does not start another delay.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        currentAnswer.value?.let {
            delay(1500)
            this.scope.loadNewQuestion()
            // Cleared only after the new question is requested, so the answer stays shown for the
            // whole 1.5 s.
            currentAnswer.value = null
        }
    }
}
