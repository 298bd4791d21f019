/*
 * Shows the answer input for one question and scores it. A chosen answer is kept in saveable state
 * and reported once to the scope. Its change relaunches AnswerCheckEffect, which waits 1.5 s,
 * loads the next question and resets the answer to null.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.LaunchedEffect

// Slot content of the question AnimatedContent: answer input for a single question.
internal class AnswerInputContent(private val scope: MinigameScope) {

    @Composable
    fun AnimatedContentScope.Content(question: Question) {
        // Last submitted answer; null until the user answers.
        val currentAnswer = rememberSaveable { mutableStateOf<String?>(null) }

        val answer = currentAnswer.value

        LaunchedEffect(answer) { AnswerCheckEffect(currentAnswer, scope)(this) }

        scope.AnswerTypeEnterField(
            question = question,
            answer = answer,
            onAnswerSelected = { answer ->
                if (answer != currentAnswer.value) {
                    // A different answer during the wait changes the effect key, so the pending
                    // delay is cancelled and starts over.
                    currentAnswer.value = answer
                    // Comparison ignores case, so "Paris" against "paris" scores true.
                    scope.parseAnswerResult(AnswerResult(answer.equals(question.answer, ignoreCase = true)))
                }
            }
        )
    }
}
