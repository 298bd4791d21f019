/*
 * Shows a minigame's current question and collects its answer. Each change of currentQuestion is
 * cross-faded by AnimatedQuestionTransform, and the content for each question keeps its own saved
 * answer, which starts as null. Input goes through AnswerChangeHandler, which stores the text and
 * reports correctness to the scope. Once any answer exists, a Next button overlaid at the bottom
 * calls submitAnswer, and tapping empty space clears focus.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.d
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.t
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.PrimaryButtonDefaults
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_minigames.R

internal val MinigameScopeContent: @Composable MinigameScope.(ScrollState) -> Unit = { scrollState ->
    val scope = this
    Column(
        modifier = Modifier.d(1f),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // During a transition the lambda may receive the outgoing question rather than
        // scope.currentQuestion, so the content below reads only from question.
        AnimatedContent(
            targetState = scope.currentQuestion,
            transitionSpec = AnimatedQuestionTransform,
        ) { question ->
            val currentAnswer = rememberSaveable { mutableStateOf<String?>(null) }
            val focus = LocalFocusManager.current
            // A tap anywhere in the box clears focus; the Unit key installs the gesture handler
            // once instead of restarting it on recomposition.
            Box(modifier = Modifier.pointerInput(Unit, RequestFocusOnTap(focus))) {
                // Bottom padding leaves room for the button drawn over the scrolling content
                Column(
                    modifier = Modifier
                        .d(1f)
                        .verticalScroll(scrollState)
                        .t()
                        .padding(16.dp)
                        .padding(bottom = PrimaryButtonDefaults.ContainerHeight + 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = question.problem,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Theme.colorScheme.background, Theme.shapes.d)
                            .padding(16.dp),
                        style = Theme.typography.j,
                    )
                    Spacer(Modifier.height(24.dp))
                    // The field gets the stored answer back, so the text it shows follows
                    // currentAnswer.
                    scope.AnswerTypeEnterField(
                        question,
                        currentAnswer.value,
                        AnswerChangeHandler(scope, question, currentAnswer),
                    )
                }
                // Only null hides the button, so it appears after the first change and stays even
                // if the text is cleared to an empty string.
                if (currentAnswer.value != null) {
                    // submitAnswer does not check correctness here, because each change already
                    // reported its result through parseAnswerResult.
                    PrimaryButton(
                        stringResource(R.string.minigames_next),
                        { scope.submitAnswer() },
                        Modifier
                            .fillMaxWidth()
                            .padding(16.dp)
                            .t()
                            .align(Alignment.BottomCenter),
                    )
                }
            }
        }
    }
}
