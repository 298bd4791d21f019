/*
 * Records the chosen reason's id in shared int state when invoked, so SendReportAction later sends
 * that id.
 */
package ru.bradenix.trainer.featurebookmarks.presentation

import androidx.compose.runtime.MutableIntState
import ru.bradenix.trainer.featuretrain.domain.model.ReportReason

internal class SelectReportReasonAction(
    private val reason: ReportReason,
    private val selectedReportReasonId: MutableIntState
) : Function0<Unit> {
    override fun invoke() {
        selectedReportReasonId.intValue = reason.id
    }
}
