/*
 * Shows one question: its problem text, an answer input supplied by the minigame scope, and a
 * bottom Next button that appears once an answer exists. Each answer change is checked against the
 * accepted variants parsed from the question's answer string, and the verdict is passed to
 * scope.parseAnswerResult. Next then calls scope.loadNewQuestion. The scroll state is passed in by
 * the caller, while the entered answer is local saveable state.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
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

/**
 * Содержимое для вопроса
 */
internal class QuestionContent(
    private val scrollState: ScrollState,
    private val scope: MinigameScope
) : @Composable AnimatedContentScope.(Question) -> Unit {

    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, question: Question) {

        // Null means nothing has been answered yet; it gates the Next button and survives
        // recomposition and saved-state restoration.
        var answer: String? by rememberSaveable { mutableStateOf(null) }

        val focus = LocalFocusManager.current

        Box(
            modifier = Modifier
                .pointerInput(Unit) {
                    // Нажатие вне поля ввода снимает фокус
                    detectTapGestures(onTap = { focus.clearFocus() })
                }
        ) {

            // The extra bottom padding of button height plus 16dp keeps the last content
            // scrollable above the Next button, which is overlaid at the bottom of the box.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(state = scrollState)
                    .navigationBarsPadding()
                    .padding(16.dp)
                    .padding(bottom = PrimaryButtonDefaults.containerHeight + 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Theme.colorScheme.background, Theme.shapes.large)
                        .padding(16.dp),
                    text = question.problem,
                    style = Theme.typography.bodyLarge,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(24.dp))

                scope.AnswerTypeEnterField(
                    question,
                    answer,
                    { newAnswer ->
                        if (newAnswer != answer) {
                            answer = newAnswer
                            // Допустимые варианты ответа
                            val answerArray = question.answer.split(",", "(", "/")
                                .map { it.trim().replace(",", "").replace(")", "").replace("/", "") }
                            // Membership is exact string equality against the parsed list, applied
                            // to the uppercased answer.
                            val answerResult = AnswerResult(answer?.uppercase() in answerArray)
                            scope.parseAnswerResult(answerResult)

                        }
                    })
            }

            // Shown only after an answer has been entered, aligned to the bottom over the
            // scrolling column.
            if (answer != null) {
                PrimaryButton(
                    text = stringResource(id = R.string.minigames_next),
                    onClick = scope::loadNewQuestion,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .navigationBarsPadding()
                        .align(Alignment.BottomCenter)
                )
            }
        }
    }

}
