/*
 * Declares the closed set of user actions the bookmarks screen can emit, each carrying only the
 * data that action needs.
 */
package ru.bradenix.trainer.featurebookmarks.presentation

import ru.bradenix.trainer.coredomain.Slug
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel

sealed interface BookmarksEvent {
    data object GoBack : BookmarksEvent

    /**
     * The subject is nullable, so this event can also clear the filter value.
     */
    data class UpdateSubjectFilter(val subject: Slug?) : BookmarksEvent

    data object LoadNewData : BookmarksEvent

    data class OnRemoveBookmark(val task: TaskModel) : BookmarksEvent

    data object GetReportReasons : BookmarksEvent

    data class ToggleReportSheet(val visible: Boolean) : BookmarksEvent

    /**
     * Holds a callback along with the report fields.
     */
    data class SendReport(
        val message: String,
        val reportId: Int,
        val taskId: Int,
        val onSuccess: () -> Unit,
    ) : BookmarksEvent
}
