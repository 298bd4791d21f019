/*
 * Defines the bookmarks screen contract: bookmarked tasks, subject filter and report-sheet flags
 * are exposed as Decompose Values, and every user action enters through a single event method.
 */
package ru.bradenix.trainer.featurebookmarks.presentation

import ru.bradenix.trainer.coredomain.Slug
import com.arkivanov.decompose.value.Value
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.featuretrain.domain.model.ReportReason
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel

interface BookmarksComponent {
    val data:             Value<List<TaskModel>>
    val subjectFilter:    Value<Nullable<Slug>>
    /**
     * Unlike subjectFilter, this is a plain value rather than a Value, so observers get no updates
     * from it.
     */
    val initialFilter:    Slug?
    val reportReasons:        Value<List<ReportReason>>
    val isReportSheetVisible: Value<Boolean>
    val isReportSending:      Value<Boolean>
    val isUserAnswersLoading: Value<Boolean>
    fun onEvent(event: BookmarksEvent)
}
