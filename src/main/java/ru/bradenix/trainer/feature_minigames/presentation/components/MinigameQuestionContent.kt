/*
 * Shows the scope's current question in a centered, padded full-width column and cross-fades to
 * each new one. For every question shown, the content keeps the chosen answer in saveable state.
 * It scores that answer once against question.answer, ignoring case, through parseAnswerResult.
 * After a pause it calls loadNewQuestion and clears the answer. AnswerTypeEnterField gets the
 * question, the current answer and the handler, so its input reads from and reports into this
 * state.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.i0_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/**
 * currentQuestion, parseAnswerResult and loadNewQuestion come from the MinigameScope receiver.
 */
internal val MinigameQuestionContent: @Composable MinigameScope.(i0_2) -> Unit = {
	Column(
		modifier = b_2.r(
			b_2.t(Modifier.fillMaxWidth())
				.padding(16.dp)
		),
		verticalArrangement = Arrangement.Center,
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		// Content is keyed on currentQuestion, so state remembered inside belongs to one question
		// and a new question starts with currentAnswer null.
		AnimatedContent(
			targetState = currentQuestion,
			transitionSpec = { ContentTransform(fadeIn(), fadeOut()) }
		) { question ->
			var currentAnswer by rememberSaveable { mutableStateOf<String?>(null) }
			// An answer equal to the one already held is ignored, so the same answer is scored
			// only once.
			val handleAnswer = { answer: String ->
				if (currentAnswer != answer) {
					currentAnswer = answer
					// The comparison ignores case: for question.answer "Paris", the input "paris"
					// yields AnswerResult(true).
					parseAnswerResult(
						AnswerResult(answer.equals(question.answer, ignoreCase = true))
					)
				}
			}
			// Once an answer is given, wait briefly and move on to the next question
			LaunchedEffect(currentAnswer) {
				// The effect reruns on every change of currentAnswer, and this check makes the
				// first run and the run after the reset do nothing.
				if (currentAnswer != null) {
					// The delay is in milliseconds, so the result stays for 1.5 seconds. If
					// currentAnswer changes during the wait, the effect is cancelled and the timer
					// starts over.
					delay(1_500L)
					loadNewQuestion()
					// Resetting after the load clears the answer from this content and lets the
					// next effect run exit at once.
					currentAnswer = null
				}
			}
			AnswerTypeEnterField(
				question,
				currentAnswer,
				handleAnswer,
			)
		}
	}
}
