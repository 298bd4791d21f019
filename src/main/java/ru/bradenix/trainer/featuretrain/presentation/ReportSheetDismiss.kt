/*
 * Sends ToggleReportSheet with false to the component on every call.
 */
package ru.bradenix.trainer.featuretrain.presentation

internal class ReportSheetDismiss(
    private val component: TrainComponent,
) : () -> Unit {
    override fun invoke() {
        component.onEvent(TrainEvent.ToggleReportSheet(false))
    }
}
