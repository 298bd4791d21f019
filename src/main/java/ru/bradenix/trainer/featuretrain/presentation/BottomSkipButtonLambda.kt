/*
 * Renders a full-width secondary button whose click always calls the skip callback, while its
 * label is chosen from the task state each time it recomposes.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coreui.composables.SecondaryButton
import ru.bradenix.trainer.coreui.composables.SecondaryButtonDefaults
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.featuretrain.R
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel
import ru.bradenix.trainer.featuretrain.domain.model.TaskState

/**
 * Because taskDelegate.value is read inside invoke, the composable re-renders when the task
 * changes, so the label updates without building a new instance.
 */
internal class BottomSkipButtonLambda(
    private val onSkipTask: () -> Unit,
    private val taskDelegate: State<TaskModel>,
) {
    @Composable
    operator fun invoke() {
        // "Skip" while the task is untouched, "next task" once it has been answered.
        SecondaryButton(
            text = stringResource(
                id = if (taskDelegate.value.state == TaskState.Idle) {
                    // Only an exact match with TaskState.Idle gives the skip label, so any other
                    // state, including ones added later, falls to the next-task label.
                    R.string.task_button_skip
                } else {
                    R.string.task_button_next_task
                },
            ),
            onClick = onSkipTask,
            modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(16.dp),
            colors = SecondaryButtonDefaults.colors.copy(
                containerColor = Theme.colorScheme.background,
                contentColor = Theme.colorScheme.primary,
            ),
        )
    }
}
