/*
 * Shows the scope's current question in a centred column and moves on by itself. A given answer is
 * reported as right or wrong and stays on screen for 1.5 seconds. Then the scope loads a new
 * question and the answer is cleared. The ScrollState argument is not used.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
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

val MinigameContent: @Composable MinigameScope.(ScrollState) -> Unit = {
	Column(
		modifier = Modifier
			.fillMaxSize()
			.imePadding()
			.padding(16.dp)
			.navigationBarsPadding(),
		verticalArrangement = Arrangement.Center,
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		// Cross-fades whenever currentQuestion changes, and the answer state below is created
		// inside this per-question content.
		AnimatedContent(
			targetState = currentQuestion,
			transitionSpec = { ContentTransform(fadeIn(), fadeOut()) }
		) { question ->
			var currentAnswer by rememberSaveable { mutableStateOf<String?>(null) }
			// Moves on to the next question shortly after an answer is given
			LaunchedEffect(currentAnswer) {
				if (currentAnswer != null) {
					// The effect is keyed on currentAnswer, so giving a different answer during
					// this wait cancels it and starts a fresh 1.5-second wait.
					delay(1500L)
					loadNewQuestion()
					currentAnswer = null
				}
			}
			AnswerTypeEnterField(
				question,
				currentAnswer,
				{
					// Submitting the same text again is ignored, so it neither restarts the wait
					// nor reports a second result.
					if (it != currentAnswer) {
						currentAnswer = it
						parseAnswerResult(AnswerResult(it.equals(question.answer, ignoreCase = true)))
					}
				}
			)
		}
	}
}
