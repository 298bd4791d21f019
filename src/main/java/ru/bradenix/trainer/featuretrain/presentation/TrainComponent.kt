package ru.bradenix.trainer.featuretrain.presentation

import kotlinx.coroutines.flow.StateFlow
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coreui.model.SubjectType
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel

/**
 * Contract for the train screen: state is exposed as read-only StateFlow and every user action
 * enters through onEvent, so the UI never mutates state directly.
 */
interface TrainComponent {

    val tasks: StateFlow<*>

    val reportReasons: StateFlow<*>

    val isTasksLoading: StateFlow<*>

    val isNewTasksLoading: StateFlow<*>

    val isTrial: Boolean

    val trainType: MetricsEvent.TrainType

    val isTrialInfoSending: StateFlow<*>

    val isReportSheetVisible: StateFlow<*>

    val isGptThinking: StateFlow<*>

    val isReportSending: StateFlow<*>

    val selectedStudentSolution: StateFlow<*>

    val needShowCallHuman: StateFlow<*>

    val needShowRedirect: StateFlow<*>

    val userPhone: StateFlow<*>

    val shouldShowConfetti: StateFlow<*>

    val solutionPublishingTask: StateFlow<*>

    val user: StateFlow<*>

    val strikeDays: StateFlow<*>

    val strikesList: StateFlow<*>

    fun onEvent(event: TrainEvent)

    /**
     * Suspends and may return null when no image URL is resolved for the given content and
     * imageCount.
     */
    suspend fun getTaskImageUrl(content: String, imageCount: Int): String?

    fun getSubjectType(task: TaskModel): SubjectType
}
