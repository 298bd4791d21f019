/*
 * Renders the comment input bar and turns a send into a GetGptHelp event that carries the
 * redirects setting, the current task, the typed answer and the comment text. Text edits write
 * straight into the shared comment state. A sending flag remembered in this composition is raised
 * by the onStart callback and cleared, together with the comment, by the onSent callback; both
 * callbacks travel inside the event.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import ru.bradenix.trainer.coreui.composables.CommentInputBar
import ru.bradenix.trainer.coreui.composables.drawTopStroke
import ru.bradenix.trainer.featuresettings.domain.SettingsState
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel

/** The question field under the AI tutor chat: the typed comment goes with the answer to GetGptHelp. */
internal class CommentBarContent(
    private val commentDelegate: MutableState<String>,
    private val component: TrainComponent,
    private val settings: SettingsState,
    private val taskDelegate: State<TaskModel>,
    private val answerDelegate: MutableState<String>,
    private val isGptThinkingDelegate: State<Boolean>,
) {
    /**
     * The task, answer and comment are read when send fires rather than when the bar composes, so
     * the event carries the values current at the moment of the tap.
     */
    @Composable
    operator fun invoke() {
        // The sending flag lives only in this composition; after recreation the spinner follows
        // the tutor's thinking state.
        val isSendingDelegate = remember { mutableStateOf(false) }
        // The bar counts as sending while either the tutor's thinking state or the local flag is
        // true, so it stays busy from onStart until onSent and also whenever the tutor is
        // thinking.
        CommentInputBar(
            text = commentDelegate.value,
            onTextChange = { commentDelegate.value = it },
            onSend = {
                component.onEvent(
                    TrainEvent.GetGptHelp(
                        isRedirectsClicked = settings.isRedirectsClicked,
                        task = taskDelegate.value,
                        userAnswer = answerDelegate.value,
                        description = commentDelegate.value,
                        onStart = { isSendingDelegate.value = true },
                        onSent = {
                            isSendingDelegate.value = false
                            commentDelegate.value = ""
                        },
                    ),
                )
            },
            isSending = isGptThinkingDelegate.value || isSendingDelegate.value,
            modifier = Modifier.fillMaxWidth().drawTopStroke(),
        )
    }
}
