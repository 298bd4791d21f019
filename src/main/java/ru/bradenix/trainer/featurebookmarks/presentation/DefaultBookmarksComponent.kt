/*
 * Holds the bookmarks screen's state as Decompose values and handles each BookmarksEvent: paging
 * through saved tasks 15 at a time, removing bookmarks, loading report reasons, sending reports
 * and switching the subject filter. Page loads run under a mutex, so they append one after
 * another, and a generation counter discards pages requested before the last filter change. The
 * first page is requested from init and later pages come from LoadNewData events; a filter change
 * resets the offset, the pause and the data before loading again.
 */
package ru.bradenix.trainer.featurebookmarks.presentation

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coredomain.Slug
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.coreui.extension.coroutineScope
import ru.bradenix.trainer.coreui.model.SubjectType
import ru.bradenix.trainer.coreui.model.SubjectType.Companion.id
import ru.bradenix.trainer.featuretrain.domain.TrainRepository
import ru.bradenix.trainer.featuretrain.domain.model.ReportReason
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel

/**
 * Five minutes in milliseconds: loading stays paused this long after an empty page.
 */
private const val TIMEOUT_MILLIS = 300_000

class DefaultBookmarksComponent(
    componentContext: ComponentContext,
    val onGoBack: () -> Unit,
    override val initialFilter: Slug?,
    private val trainRepository: TrainRepository,
) : BookmarksComponent, ComponentContext by componentContext {

    interface Factory {
        operator fun invoke(
            componentContext: ComponentContext,
            onGoBack: () -> Unit,
            initialFilter: Slug?
        ): DefaultBookmarksComponent
    }

    /**
     * Each state is a private MutableValue exposed as a read-only Value, so only this class
     * changes it.
     */
    private val _reportReasons = MutableValue<List<ReportReason>>(emptyList())

    override val reportReasons: Value<List<ReportReason>>
        get() = _reportReasons

    private val _isReportSheetVisible = MutableValue(false)

    override val isReportSheetVisible: Value<Boolean>
        get() = _isReportSheetVisible

    /**
     * Reason loading and report sending both use this flag, so the UI shows busy for both.
     */
    private val _isReportSending = MutableValue(false)

    override val isReportSending: Value<Boolean>
        get() = _isReportSending

    /**
     * Starts from initialFilter, wrapped in Nullable; its value is null when no subject is chosen.
     */
    private val _subjectFilter = MutableValue(Nullable(initialFilter))

    override val subjectFilter: Value<Nullable<Slug>>
        get() = _subjectFilter

    /**
     * Serializes page loads, so two LoadNewData events cannot both read the same answerOffset and
     * fetch the same page twice.
     */
    private val mutex = Mutex()

    private val _data = MutableValue<List<TaskModel>>(emptyList())

    override val data: Value<List<TaskModel>>
        get() = _data

    /**
     * Offset of the next page; it grows by 15 after each accepted response, even an empty one.
     */
    private var answerOffset = 0
    /**
     * Time of the last empty page, or 0 if there has been none; it is compared against
     * TIMEOUT_MILLIS.
     */
    private var answerTimeout = 0L

    /**
     * Starts as true, so the list shows the loading row before the first page arrives.
     */
    private val _isUserAnswersLoading = MutableValue(true)

    override val isUserAnswersLoading: Value<Boolean>
        get() = _isUserAnswersLoading

    /**
     * The latest page load, kept so a filter change can cancel it.
     */
    private var job: Job? = null

    /**
     * Bumped on each filter change; a load whose captured generation no longer matches discards
     * its response.
     */
    private var loadGeneration = 0

    init {
        // Requests the first page as soon as the component is created.
        onEvent(BookmarksEvent.LoadNewData)
    }

    private fun onLoadNewData() {
        // After an empty page, loading pauses for five minutes
        if (System.currentTimeMillis() - answerTimeout >= TIMEOUT_MILLIS) {
            // Captured before launching, so if the filter changes while this load waits for the
            // lock or the response, its result is ignored.
            val generation = loadGeneration
            job = coroutineScope.launch {
                mutex.withLock {
                    _isUserAnswersLoading.update { true }

                    // With a filter, ids is a one-element list holding that subject's id; with no
                    // slug it is null, and the call becomes getSavedTasks(offset, 15, null).
                    val ids = subjectFilter.value.value?.let { slug ->
                        listOf(SubjectType.get(slug.name).id)
                    }

                    val response = trainRepository.getSavedTasks(answerOffset, 15, ids)
                    // A failure or a stale generation leaves the data and the offset unchanged, so
                    // the next load asks for the same page again.
                    if (response is Result.Success && generation == loadGeneration) {
                        if (response.data.isEmpty()) {
                            // An empty page starts the pause, so repeated LoadNewData events at
                            // the end of the list make no requests.
                            answerTimeout = System.currentTimeMillis()
                        }
                        _data.update { it + response.data }
                        answerOffset += 15
                    }

                    // Cleared after a success, a failure or a stale result alike.
                    _isUserAnswersLoading.update { false }
                }
            }
        }
    }

    override fun onEvent(event: BookmarksEvent) {
        when (event) {
            BookmarksEvent.GoBack -> onGoBack()
            is BookmarksEvent.OnRemoveBookmark -> {
                coroutineScope.launch {
                    val response = trainRepository.removeFromBookmarks(event.task.id)
                    if (response is Result.Success) {
                        // Removes by equality with the event's task, so the row disappears only if
                        // the list holds an equal TaskModel.
                        _data.update { it - event.task }
                    }
                }
            }

            BookmarksEvent.GetReportReasons -> {
                // Reasons are fetched only once: a non-empty list skips the request, and a failed
                // fetch leaves the list empty so the next opening tries again.
                if (reportReasons.value.isEmpty().not()) return
                coroutineScope.launch {
                    _isReportSending.update { true }
                    val response = trainRepository.getReportReasons()
                    if (response is Result.Success) {
                        _reportReasons.update { response.data }
                    }
                    _isReportSending.update { false }
                }
            }

            is BookmarksEvent.SendReport -> {
                coroutineScope.launch {
                    _isReportSending.update { true }
                    val response =
                        trainRepository.sendReport(event.message, event.taskId, event.reportId)
                    if (response is Result.Success) {
                        event.onSuccess()
                        // Waits 600 ms after onSuccess before hiding the report sheet.
                        delay(600)
                        _isReportSheetVisible.update { false }
                    }
                    _isReportSending.update { false }
                }
            }

            is BookmarksEvent.ToggleReportSheet -> {
                if (event.visible) {
                    // Opening the sheet also requests the reasons; closing it does not.
                    onEvent(BookmarksEvent.GetReportReasons)
                }
                _isReportSheetVisible.update { event.visible }
            }

            BookmarksEvent.LoadNewData -> onLoadNewData()

            is BookmarksEvent.UpdateSubjectFilter -> {
                // Resets before reloading: the pause is cleared, the offset goes back to zero,
                // older loads become stale and the list is emptied.
                answerTimeout = 0L
                answerOffset = 0
                loadGeneration++
                _data.update { emptyList() }

                // Cancels the running load; the generation bump above also covers a load that
                // finishes anyway.
                job?.cancel()
                job = null

                coroutineScope.launch {
                    // Waits 300 ms before loading the first page for the new filter.
                    delay(300)
                    onLoadNewData()
                }

                // Set synchronously, before the delayed load runs, so that load reads the new
                // subject.
                _subjectFilter.update { Nullable(event.subject) }
            }
        }
    }
}
