/*
 * Renders a minigame's answer area as a full-width, top-aligned column whose content animates
 * whenever scope.currentQuestion changes. For each question, an answer held in rememberSaveable is
 * synced to the scope when it changes and passed to AnswerTypeEnterField. That field's input
 * callback grades the input against the question and reports the result through
 * scope.parseAnswerResult.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.i0_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object MinigameAnswerContent {
    @Composable
    operator fun invoke(
        scope: MinigameScope,
        it: i0_2
    ) {
        Column(
            modifier = b_2.r(b_2.y(b_2.t(Modifier.fillMaxWidth()), 16)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AnimatedContent(
                targetState = scope.currentQuestion,
                transitionSpec = QuestionTransitionSpec
            ) { question ->
                val currentAnswer = rememberSaveable { mutableStateOf<String?>(null) }
                // The key is the answer value, so the effect runs once on first composition with
                // null and again after each accepted input.
                LaunchedEffect(currentAnswer.value) {
                    syncAnswerState(currentAnswer, scope)
                }
                AnswerTypeEnterField(
                    scope,
                    question,
                    currentAnswer.value
                ) { input ->
                    // Only a changed answer is checked, ignoring letter case
                    if (input != currentAnswer.value) {
                        // The input is stored before grading, so entering the same text again is
                        // skipped by the check above. For example, "Paris" against answer "paris"
                        // is graded correct once.
                        currentAnswer.value = input
                        scope.parseAnswerResult(
                            AnswerResult(
                                isCorrect = input.equals(
                                    question.answer,
                                    ignoreCase = true
                                )
                            )
                        )
                    }
                }
            }
        }
    }
}
