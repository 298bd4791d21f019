/*
 * Resets the wrapped report-sent flag to false when invoked, which lets it serve as a click
 * handler.
 */
package ru.bradenix.trainer.featurebookmarks.presentation

import androidx.compose.runtime.MutableState

internal class ReportSentDismissAction(
    private val showReportSentDelegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showReportSentDelegate.value = false
    }
}
