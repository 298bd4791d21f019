package ru.bradenix.trainer.featurebookmarks.presentation

import ru.bradenix.trainer.coredomain.Slug
import u2.c_2

interface BookmarksComponent {
    val data:             c_2<BookmarksUiState?>
    val subjectFilter:    c_2<List<BookmarksSubjectFilterUi>>
    val initialFilter:    Slug
    val reportReasons:        c_2<List<ReportReasonUi>>
    val isReportSheetVisible: c_2<Boolean>
    val isReportSending:      c_2<Boolean>
    val isUserAnswersLoading: c_2<Boolean>
    /**
     * All screen actions reach the component through this single method, as BookmarksEvent values.
     */
    fun onEvent(event: BookmarksEvent)
}
