/*
 * Click callback bound to one ReportReason: each call stores that reason's id through
 * setSelectedReportReasonId in the given holder.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.a0

import ru.bradenix.trainer.featuretrain.domain.model.ReportReason

internal class ReasonSelect(
    private val reason: ReportReason,
    private val selectedReportReasonId: a0,
) : () -> Unit {
    override fun invoke() {
        setSelectedReportReasonId(selectedReportReasonId, reason.id)
    }
}
