/*
 * Passes true to setShowReportSent; ReportSubmit attaches one instance to each SendReport.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.d0_2

internal class ReportSentDismiss(
    private val showReportSent: d0_2,
) : () -> Unit {
    override fun invoke() {
        setShowReportSent(showReportSent, true)
    }
}
