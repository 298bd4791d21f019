/*
 * Renders one minigame question at a time: a content lambda run on a MinigameScope cross-fades
 * between values of currentQuestion. Each question shows its problem text in a tinted rounded
 * card, an answer field below it and, once an answer exists, a next button pinned to the bottom.
 * The answer lives in saveable state inside each question's content, the field writes it through a
 * callback, and the button calls the scope's loadNewQuestion. The caller supplies the ScrollState,
 * and every question shown uses that same state.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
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
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.PrimaryButtonDefaults
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_minigames.R

/**
 * Контент игры: карточка задачи идёт первым блоком с отступом от краёв,
 * поле ввода, затем кнопка перехода к следующему вопросу с отступом от нижнего края
 * (появляется только после ввода ответа).
 */
internal object ComposableSingletonsMinigame25 {
    val content: @Composable MinigameScope.(ScrollState) -> Unit = content@{ scrollState ->
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Each distinct currentQuestion gets its own content, so state remembered below starts
            // fresh for a new question; during the fade, the old and new questions are both
            // composed for a moment.
            AnimatedContent(
                targetState = currentQuestion,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
            ) { question ->
                var currentAnswer by rememberSaveable { mutableStateOf<String?>(null) }
                val focusManager = LocalFocusManager.current
                // Тап по свободному месту снимает фокус с поля ввода
                Box(
                    modifier = Modifier.pointerInput(Unit) {
                        detectTapGestures(onTap = { focusManager.clearFocus() })
                    },
                ) {
                    // The padding comes after verticalScroll, so it is part of the scrolled
                    // content. The bottom inset totals ContainerHeight + 32.dp, which matches the
                    // button's height plus its 16.dp padding above and below. imePadding adds room
                    // so the content can scroll clear of the keyboard.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(scrollState)
                            .imePadding()
                            .padding(16.dp)
                            // место под кнопку, лежащую поверх колонки
                            .padding(bottom = PrimaryButtonDefaults.ContainerHeight + 16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = question.problem,
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Theme.colorScheme.background, Theme.shapes.large)
                                .padding(16.dp),
                            style = Theme.typography.bodyLarge,
                        )
                        Spacer(Modifier.height(24.dp))
                        // The field reads the current answer and reports changes through the
                        // setter, which is the only place that writes currentAnswer.
                        AnswerTypeEnterField(
                            question,
                            currentAnswer,
                            { answer -> currentAnswer = answer },
                        )
                    }
                    // Any non-null value, even an empty string, shows the button; the button stays
                    // hidden until the field first reports an answer.
                    if (currentAnswer != null) {
                        // The button is drawn after the column inside the Box, so it overlays the
                        // scrolled content at the bottom, and imePadding lifts it above the
                        // keyboard.
                        PrimaryButton(
                            stringResource(R.string.minigames_next),
                            this@content::loadNewQuestion,
                            Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                                .imePadding()
                                .align(Alignment.BottomCenter),
                        )
                    }
                }
            }
        }
    }
}
