/*
 * Forwards a sheet-visibility flag to the component as a ToggleReportSheet event.
 */
package ru.bradenix.trainer.featurebookmarks.presentation

internal class ToggleReportSheetHandler(
    private val component: BookmarksComponent
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        component.onEvent(BookmarksEvent.ToggleReportSheet(value))
    }
}
