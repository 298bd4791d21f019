/*
 * Marks which task is to be reported, then asks the bookmarks component to open the report sheet.
 */
package ru.bradenix.trainer.featurebookmarks.presentation

import androidx.compose.runtime.MutableIntState
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel

internal class ReportTaskAction(
    private val task: TaskModel,
    private val component: BookmarksComponent,
    private val selectedTaskIdDelegate: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        // The selected id is written before the event, so it is already set when the component
        // handles the toggle.
        this@ReportTaskAction.selectedTaskIdDelegate.intValue = this@ReportTaskAction.task.id
        this@ReportTaskAction.component.onEvent (BookmarksEvent.ToggleReportSheet( true))
    }
}
