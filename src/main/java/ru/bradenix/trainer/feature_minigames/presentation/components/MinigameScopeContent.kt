/*
 * Shows the MinigameScope's current question as a problem card, an answer entry field and, once an
 * answer exists, a next button laid over the bottom of the screen. AnimatedContent fades between
 * questions keyed by currentQuestion, and each question keeps its own saveable currentAnswer that
 * starts as null. When the entry field reports a changed value, that value is checked against the
 * accepted variants parsed from question.answer, and the outcome goes to parseAnswerResult. The
 * next button calls loadNewQuestion. Tapping empty space clears keyboard focus.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import java.util.Locale
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.PrimaryButtonDefaults
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_minigames.R

@Composable
internal fun MinigameScope.Content(scrollState: ScrollState) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The content lambda uses its own question parameter rather than currentQuestion, so the
        // outgoing screen keeps its own text while it fades out. State remembered inside the
        // lambda belongs to that question, so a new question starts with no answer.
        AnimatedContent(
            targetState = currentQuestion,
            transitionSpec = { ContentTransform(fadeIn(), fadeOut()) },
        ) { question ->
            var currentAnswer by rememberSaveable { mutableStateOf<String?>(null) }

            val focusManager = LocalFocusManager.current
            // The pointerInput key is Unit, so the tap detector is not restarted on recomposition.
            // It keeps the focusManager captured on the first composition.
            Box(
                modifier = Modifier.pointerInput(Unit) {
                    detectTapGestures(onTap = { focusManager.clearFocus() })
                }
            ) {
                // The extra bottom padding is the button height plus its 16dp margin. This
                // reserves room so the last content can scroll out from under the overlaid button.
                // The caller's scrollState is reused for every question.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                        .imePadding()
                        .padding(16.dp)
                        .padding(bottom = PrimaryButtonDefaults.containerHeight + 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = question.problem,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                Theme.colorScheme.background,
                                Theme.shapes.large
                            )
                            .padding(16.dp),
                        style = Theme.typography.bodyLarge,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    // The this@Content qualifier reaches the MinigameScope receiver from inside
                    // the nested layout lambdas.
                    this@Content.AnswerTypeEnterField(
                        question,
                        currentAnswer,
                        { value ->
                            if (value != currentAnswer) {
                                // Only a value that differs from the stored one is recorded and
                                // graded, so reporting the same value again sends no second
                                // result.
                                currentAnswer = value
                                // For example, "A, B (C)" splits into "A", " B " and "C)", and
                                // trimming and stripping turns these into "A", "B" and "C". The
                                // variants are not case-folded.
                                val answers =
                                    question.answer.split(",", "(", "/")
                                        .map { el ->
                                            el.trim()
                                                .replace(",", "")
                                                .replace(")", "")
                                                .replace("/", "")
                                        }
                                // Locale.ROOT gives the same uppercase mapping on every device
                                // locale. Because only the user's value is uppercased, it can
                                // match only variants stored in uppercase. A null answer stays
                                // null and is never in the list.
                                val uppercasedCurrentAnsdwer =
                                    currentAnswer?.uppercase(Locale.ROOT)
                                parseAnswerResult(
                                    AnswerResult(
                                        uppercasedCurrentAnsdwer in answers
                                    )
                                )
                            }
                        }
                    )
                }
                // The button appears only after the first answer for this question. It is aligned
                // to the Box bottom, and imePadding lifts it above the keyboard.
                if (currentAnswer != null) {
                    PrimaryButton(
                        text = stringResource(R.string.minigames_next),
                        onClick = this@Content::loadNewQuestion,
                        modifier = Modifier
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
