package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.C0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import ru.bradenix.trainer.coreui.composables.CommentInputBar
import ru.bradenix.trainer.coreui.composables.drawTopStroke
import ru.bradenix.trainer.featuresettings.domain.SettingsState
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel

private class CommentBarContent(
    private val commentDelegate: MutableState<String>,
    private val component: TrainComponent,
    private val settings: SettingsState,
    private val taskDelegate: State<TaskModel>,
    private val answerDelegate: MutableState<String>,
    private val isGptThinkingDelegate: State<Boolean>,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int,
    ) {
        // The sending flag survives saved state, so the spinner persists across recreation.
        val isSendingDelegate = rememberSaveable { mutableStateOf(false) }
        val comment = commentOf(commentDelegate)
        // The change callback is recreated only when the state holder changes, which keeps the
        // lambda stable across recompositions.
        val onCommentChange = remember(commentDelegate) {
            { text: String -> setComment(commentDelegate, text) }
        }
        CommentInputBar(
            value = comment,
            onValueChange = onCommentChange,
            onSend = {
                component.onEvent(
                    TrainEvent.GetGptHelp(
                        redirectsClicked = settings.isRedirectsClicked,
                        task = taskOf(taskDelegate),
                        answer = answerOf(answerDelegate),
                        comment = commentOf(commentDelegate),
                        onSending = { isSendingDelegate.value = true },
                        onSuccess = {
                            isSendingDelegate.value = false
                            setComment(commentDelegate, "")
                        },
                    ),
                )
            },
            isSending = isGptThinkingOf(isGptThinkingDelegate) || isSendingDelegate.value,
            modifier = C0_2.f(Modifier, 1f)
                .drawTopStroke(),
        )
    }
}
