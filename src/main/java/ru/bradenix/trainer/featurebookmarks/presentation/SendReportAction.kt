package ru.bradenix.trainer.featurebookmarks.presentation

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class SendReportAction(
    private val component: BookmarksComponent,
    private val message: MutableState<String>,
    private val selectedReportReasonId: MutableIntState,
    private val selectedTaskId: MutableIntState,
    private val showReportSent: MutableState<Boolean>
) : Function0<Unit> {
    /**
     * The values are read when the tap happens, so the latest text, reason and task are sent.
     * showReportSent is set only when the component calls onSuccess.
     */
    override fun invoke() {
        component.onEvent(
            BookmarksEvent.SendReport(
                message = message.value,
                reportId = selectedReportReasonId.intValue,
                taskId = selectedTaskId.intValue,
                onSuccess = { showReportSent.value = true }
            )
        )
    }
}
