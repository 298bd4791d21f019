/*
 * Reads the current message, selected reason id and selected task id at call time and sends them
 * in one SendReport event, together with a ReportSentDismiss bound to showReportSent.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.a0
import androidx.compose.runtime.d0_2

internal class ReportSubmit(
    private val component: TrainComponent,
    private val messageDelegate: d0_2,
    private val selectedReportReasonId: a0,
    private val selectedTaskId: a0,
    private val showReportSent: d0_2,
) : () -> Unit {
    override fun invoke() {
        component.onEvent(
            TrainEvent.SendReport(
                getMessage(messageDelegate),
                getSelectedReportReasonId(selectedReportReasonId),
                getSelectedTaskId(selectedTaskId),
                ReportSentDismiss(showReportSent),
            ),
        )
    }
}
