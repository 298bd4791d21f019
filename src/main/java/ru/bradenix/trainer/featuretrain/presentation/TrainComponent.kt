/*
 * Defines the train screen's contract: observable state comes out as Decompose Value holders,
 * every action goes in through onEvent, and two helper lookups serve the UI for task images and
 * subject type.
 */
package ru.bradenix.trainer.featuretrain.presentation

import com.arkivanov.decompose.value.Value
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.coreui.model.SubjectType
import ru.bradenix.trainer.featuretrain.domain.model.ReportReason
import ru.bradenix.trainer.featuretrain.domain.model.StudentSolution
import ru.bradenix.trainer.featureuser.domain.model.User
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel

/**
 * Contract for the train screen: state is exposed as read-only Value and every user action
 * enters through onEvent, so the UI never mutates state directly.
 */
interface TrainComponent {

    val tasks: Value<List<TaskModel>>

    val reportReasons: Value<List<ReportReason>>

    val isTasksLoading: Value<Boolean>

    val isNewTasksLoading: Value<Boolean>

    /**
     * isTrial and trainType are plain properties rather than Value holders, so the UI reads them
     * once and never observes changes to them.
     */
    val isTrial: Boolean

    val trainType: MetricsEvent.TrainType

    val isTrialInfoSending: Value<Boolean>

    val isReportSheetVisible: Value<Boolean>

    val isGptThinking: Value<Boolean>

    val isReportSending: Value<Boolean>

    /**
     * Wrapped in Nullable because a Decompose Value holds only non-null values;
     * solutionPublishingTask and user use the same wrapper.
     */
    val selectedStudentSolution: Value<Nullable<StudentSolution>>

    val needShowCallHuman: Value<Boolean>

    val needShowRedirect: Value<Boolean>

    val userPhone: Value<String>

    val shouldShowConfetti: Value<Boolean>

    val solutionPublishingTask: Value<Nullable<TaskModel>>

    val user: Value<Nullable<User>>

    val strikeDays: Value<Int>

    val strikesList: Value<List<Boolean>>

    fun onEvent(event: TrainEvent)

    /**
     * Suspending, so it must be called from a coroutine; a null result means no image URL is
     * available.
     */
    suspend fun getTaskImageUrl(content: String, imageCount: Int): String?

    fun getSubjectType(task: TaskModel): SubjectType
}
