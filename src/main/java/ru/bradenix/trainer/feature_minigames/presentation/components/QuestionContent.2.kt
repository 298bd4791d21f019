/*
 * Shows one question: its problem text, an answer field supplied by the minigame scope, and a Next
 * button once an answer exists. Each new answer is compared with question.answer, ignoring case,
 * and the result goes to scope.parseAnswerResult. The Next button calls scope.loadNewQuestion. It
 * is an AnimatedContentScope extension, so it has to be called from animated content, such as the
 * transition between questions.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.animation.AnimatedContentScope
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.PrimaryButtonDefaults
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_minigames.R

@Composable
fun AnimatedContentScope.QuestionContent(question: Question, scope: MinigameScope, scrollState: ScrollState) {
    val focus = LocalFocusManager.current
    // Null means no answer yet. rememberSaveable keeps the answer, and so the visible Next button,
    // across activity recreation.
    var currentAnswer by rememberSaveable { mutableStateOf<String?>(null) }

    // A tap that no child consumes clears focus, so a focused answer input gives up focus.
    Box(Modifier.pointerInput(Unit) { detectTapGestures(onTap = { focus.clearFocus() }) }) {
        // Scrolling sits above imePadding and the padding, so the whole column, including its
        // spacing, scrolls when the keyboard shrinks the area.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .imePadding()
                .padding(16.dp)
                // leaves room for the button placed over the bottom of the content
                .padding(bottom = PrimaryButtonDefaults.ContainerHeight + 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = question.problem,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Theme.colorScheme.background, Theme.shapes.large)
                    .padding(16.dp),
                style = Theme.typography.bodyLarge
            )
            Spacer(Modifier.height(24.dp))
            // The change handler checks for a difference first, so the same value sent twice is
            // recorded and reported only once.
            scope.AnswerTypeEnterField(
                question = question,
                value = currentAnswer,
                onAnswerChange = {
                    if (it != currentAnswer) {
                        currentAnswer = it
                        // The comparison ignores case but does no trimming, so "paris" matches
                        // "Paris" while "Paris " does not.
                        scope.parseAnswerResult(AnswerResult(it.equals(question.answer, ignoreCase = true)))
                    }
                }
            )
        }

        // The button is the Box's last child, so it is drawn over the bottom of the column, and it
        // appears only after an answer has been given.
        if (currentAnswer != null)
            // Its own imePadding lifts it above the keyboard, matching the column's reserved
            // bottom space of button height plus 16dp.
            PrimaryButton(
                text = stringResource(R.string.minigames_next),
                onClick = scope::loadNewQuestion,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .imePadding()
                    .align(Alignment.BottomCenter)
            )
    }
}
