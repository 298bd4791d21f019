/*
 * Shows the scope's current question as a scrollable card with an answer field under it, and waits
 * for the user to move on. Once an answer is given, its result goes to the scope and a "next"
 * button appears pinned to the bottom. Tapping that button asks the scope for a new question.
 * Questions cross-fade when currentQuestion changes, and the answer state lives inside the
 * animated content for each question. A tap anywhere outside the field clears focus.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.PrimaryButtonDefaults
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_minigames.R

val MinigameScreenContent: @Composable MinigameScope.(ScrollState) -> Unit = { scrollState ->
	Column(
		modifier = Modifier.fillMaxSize(),
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		AnimatedContent(
			targetState = currentQuestion,
			transitionSpec = { ContentTransform(fadeIn(), fadeOut()) }
		) { question ->
			var currentAnswer by rememberSaveable { mutableStateOf<String?>(null) }
			// This is read during composition because the gesture callback below cannot read a
			// composition local itself.
			val focusManager = LocalFocusManager.current
			// Tapping outside the input field hides the keyboard
			Box(
				modifier = Modifier.pointerInput(Unit) {
					// The pointerInput key is Unit, so the detector is set up once and keeps this
					// focusManager.
					detectTapGestures(onTap = { focusManager.clearFocus() })
				}
			) {
				Column(
					modifier = Modifier
						.fillMaxSize()
						.verticalScroll(scrollState)
						.imePadding()
						.padding(16.dp)
						// Leaves room for the "next" button laid over the bottom of the content
						.padding(bottom = PrimaryButtonDefaults.ContainerHeight + 16.dp),
					horizontalAlignment = Alignment.CenterHorizontally
				) {
					Text(
						text = question.problem,
						modifier = Modifier
							.fillMaxWidth()
							.background(Theme.colorScheme.background, Theme.shapes.large)
							.padding(16.dp),
						textAlign = TextAlign.Center,
						style = Theme.typography.bodyLarge
					)
					Spacer(Modifier.height(24.dp))
					AnswerTypeEnterField(
						question,
						currentAnswer,
						{ answer ->
							currentAnswer = answer
							// Every call stores the answer and reports a result, even when the
							// text is unchanged. The match ignores case, so "Yes" equals "yes".
							parseAnswerResult(AnswerResult(question.answer.equals(answer, ignoreCase = true)))
						}
					)
				}
				// The button shows only after an answer exists. It is laid over the Box's bottom
				// edge, which is why the column keeps bottom padding for it.
				if (currentAnswer != null) {
					PrimaryButton(
						stringResource(R.string.minigames_next),
						{ loadNewQuestion() },
						Modifier
							.fillMaxWidth()
							.padding(16.dp)
							.imePadding()
							.align(Alignment.BottomCenter)
					)
				}
			}
		}
	}
}
