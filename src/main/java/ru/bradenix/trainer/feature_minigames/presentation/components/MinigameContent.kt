/*
 * Renders the current minigame question with an animated swap between questions, a scrolling
 * column holding the problem text and an answer field, and a Next button once an answer exists.
 * Answering stores the answer locally and forwards it through answerQuestion on the enclosing
 * MinigameScope. A touch held across pointer events anywhere over the content clears keyboard
 * focus without consuming those events.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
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
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.PrimaryButtonDefaults
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_minigames.R

@Composable
internal fun MinigameScope.MinigameContent(
    scrollState: ScrollState,
) {
    Column(
        Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Keyed on currentQuestion, so a new question animates in with QuestionTransition and the
        // state remembered inside the lambda, such as currentAnswer, starts over as null.
        AnimatedContent(
            targetState = currentQuestion,
            transitionSpec = QuestionTransition,
        ) { q ->
            var currentAnswer: String? by rememberSaveable { mutableStateOf(null) }
            // Read here during composition, because the pointer handler below is not composable
            // and cannot read composition locals.
            val focusManager = LocalFocusManager.current
            // Keyed on Unit, the pointer coroutine starts once and keeps the focusManager captured
            // at that moment.
            Box(
                Modifier
                    .pointerInput(Unit) {
                        awaitPointerEventScope {
                            // we should wait for all new pointer events
                            while (true) {
                                val event = awaitPointerEvent()
                                for (pointer in event.changes) {
                                    // Only touch pointers count; mouse and stylus events are
                                    // skipped.
                                    if (pointer.type != PointerType.Touch) {
                                        continue
                                    }
                                    // Pressed in both this and the previous event means the finger
                                    // is held or moving, as in a scroll. A quick tap with no
                                    // events between down and up never clears focus.
                                    if (pointer.pressed && pointer.previousPressed) {
                                        focusManager.clearFocus()
                                        // Leaves only the for loop after one clear; the while loop
                                        // keeps listening for later events.
                                        break
                                    }
                                }
                            }
                        }
                    }
            ) {
                // The extra bottom inset is the button container height plus the 16 dp padding the
                // button has below it.
                Column(
                    Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                        .imePadding()
                        .padding(16.dp)
                        // leaves room for the next button drawn over the bottom of the content
                        .padding(bottom = PrimaryButtonDefaults.containerHeight + 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        q.problem,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                color = Theme.colorScheme.background,
                                shape = Theme.shapes.small,
                            )
                            .padding(16.dp),
                        style = Theme.typography.body,
                        textAlign = TextAlign.Center,
                    )

                    Spacer(Modifier.height(24.dp))
                    // The answer is stored locally before answerQuestion receives it; that
                    // non-null value is what reveals the Next button.
                    AnswerTypeEnterField(q, currentAnswer, { answer ->
                        currentAnswer = answer
                        answerQuestion(q, answer)
                    })
                }
                // Drawn inside the Box after the column, so it overlays the bottom of the
                // scrolling content and is lifted above the keyboard by imePadding.
                if (currentAnswer != null) {
                    PrimaryButton(
                        text = stringResource(R.string.minigames_next),
                        onClick = { NextAnswer() },
                        modifier = Modifier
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
