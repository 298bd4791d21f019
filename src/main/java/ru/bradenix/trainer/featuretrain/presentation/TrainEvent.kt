/*
 * Defines a closed set of events as data classes and data objects under one sealed interface, so a
 * `when` over `TrainEvent` can be checked for exhaustiveness. Payload-free events are single
 * objects, and the others carry the task, identifiers or text they refer to. Several also carry
 * lambdas named for an outcome, such as success, failure or a correct answer.
 */
package ru.bradenix.trainer.featuretrain.presentation

import ru.bradenix.trainer.coredomain.DemoLessonState
import ru.bradenix.trainer.coredomain.MetricsPage
import ru.bradenix.trainer.coredomain.MetricsWay
import ru.bradenix.trainer.featuretrain.domain.model.StudentSolution
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel

sealed interface TrainEvent {

    data class OpenEgeTok(val task: TaskModel) : TrainEvent

    /**
     * A data object has exactly one instance with a generated `toString` that returns its name, so
     * every dispatch of an event like this one is the same value.
     */
    data object Authorize : TrainEvent

    data object ShowDemoLessonSheetFifthAds : TrainEvent

    data object ShowDemoLessonSheetVideo : TrainEvent

    data object GetInitialTasks : TrainEvent

    data object LoadNewTasks : TrainEvent

    data class OnLikeClick(val taskId: Int) : TrainEvent

    data class SelfCheck(
        val task: TaskModel,
        val index: Int,
        val point: Int
    ) : TrainEvent

    data class OnDislikeClick(val taskId: Int) : TrainEvent

    data object OnBuyClick : TrainEvent

    /**
     * Generated `equals` compares the lambda fields by reference, so two `CheckAnswer` events with
     * the same task and answer differ whenever fresh lambdas are passed.
     */
    data class CheckAnswer(
        val task: TaskModel,
        val answer: String,
        val onCorrect: () -> Unit,
        val onIncorrect: () -> Unit
    ) : TrainEvent

    data object OpenAboutSchool : TrainEvent

    /**
     * When no page is given, the event records `MetricsPage.Training`.
     */
    data class OpenPremiumPayWall(
        val way: MetricsWay,
        val page: MetricsPage = MetricsPage.Training
    ) : TrainEvent

    data object ShowAnswerRedirect : TrainEvent

    data class WantPublishSolution(val task: TaskModel) : TrainEvent
    /**
     * These callbacks are suspend functions, so whoever runs them must do so from a coroutine or
     * another suspend function.
     */
    data class PublishSolution(
        val task: TaskModel,
        val text: String,
        val images: List<String>,
        val onSuccess: suspend () -> Unit,
        val onFailure: suspend () -> Unit,
    ) : TrainEvent

    data object OnCloseTaskPublishing : TrainEvent

    data class LoadStudentSolutions(val page: Int) : TrainEvent

    data class OnOpenStudentSolution(val solution: StudentSolution) : TrainEvent

    data object OnCloseStudentSolution : TrainEvent

    data class OnGradeSolution(
        val page: Int,
        val solutionId: Int,
        val isLike: Boolean
    ) : TrainEvent

    data class ToggleReportSheet(
        val visible: Boolean
    ) : TrainEvent

    data class SendReport(
        val message: String,
        val reportId: Int,
        val taskId: Int,
        val onSuccess: () -> Unit
    ) : TrainEvent

    data object GetReportReasons : TrainEvent

    data class AddToBookmarks(
        val task: TaskModel,
        val onSuccess: () -> Unit
    ) : TrainEvent

    data class SendTrialInfo(
        val name: String,
        val phone: String,
        val onSuccess: () -> Unit,
        val demoLessonState: DemoLessonState
    ) : TrainEvent

    data object GoBack: TrainEvent

    data object UpdateStreak: TrainEvent

    /**
     * The nullable description and the no-op default callbacks let a caller send this event
     * without a description or hooks.
     */
    data class GetGptHelp(
        val isRedirectsClicked: Boolean,
        val task: TaskModel,
        val userAnswer: String,
        val description: String?,
        val onStart: () -> Unit = {},
        val onSent: () -> Unit = {},
    ): TrainEvent

    data object OnRedirectToVkClick: TrainEvent

    data object OnRedirectToTgClick: TrainEvent
}
