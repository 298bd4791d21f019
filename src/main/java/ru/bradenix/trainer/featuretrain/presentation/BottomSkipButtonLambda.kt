package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.foundation.layout.C0_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.bradenix.trainer.coreui.composables.SecondaryButton
import ru.bradenix.trainer.coreui.composables.SecondaryButtonDefaults
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.featuretrain.R
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel
import ru.bradenix.trainer.featuretrain.domain.model.TaskState

private class BottomSkipButtonLambda(
    private val onSkipTask: () -> Unit,
    private val taskDelegate: State<TaskModel>,
) : (Composer, Int) -> Unit {
    /**
     * Bit 0b0010 in the changed mask says the inputs are unchanged. Skipping is allowed only then
     * and when the composer reports it can skip.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Skip recomposition when the inputs did not change
        if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
            SecondaryButton(
                text = stringResource(
                    id = if (taskOf(taskDelegate).state == TaskState.Idle) {
                        R.string.task_button_skip
                    } else {
                        R.string.task_button_next_task
                    },
                ),
                onClick = onSkipTask,
                modifier = b_2.y(b_2.t(C0_2.f(Modifier, 1f)), 16),
                colors = SecondaryButtonDefaults.colors.copy(
                    containerColor = Theme.colorScheme.background,
                    contentColor = Theme.colorScheme.primary,
                ),
            )
        } else {
            // When skipping, this jumps past the group so the previous button output stays as it
            // was.
            composer.skipToGroupEnd()
        }
    }
}
