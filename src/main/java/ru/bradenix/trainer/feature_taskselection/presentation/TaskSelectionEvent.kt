/*
 * Defines the closed set of user actions that a task-selection screen can report. Because the
 * interface is sealed, a `when` over these events can be exhaustive without an else branch, and
 * each new case must be handled wherever such a `when` is used.
 */
package ru.bradenix.trainer.feature_taskselection.presentation

import ru.bradenix.trainer.coredomain.TaskNumberModel
import ru.bradenix.trainer.feature_taskselection.domain.Topic
import ru.bradenix.trainer.feature_taskselection.presentation.components.TaskType

sealed interface TaskSelectionEvent {
    data object OnTasksPicked : TaskSelectionEvent
    data object OnTopicsPicked : TaskSelectionEvent
    data class OnTrialPicked(val id: Int) : TaskSelectionEvent
    data class ToggleRootTopicSelection(val subtopics: List<Topic>) : TaskSelectionEvent
    /**
     * Carries the target Boolean rather than asking for a flip, so repeating this event leaves the
     * value the same.
     */
    data class ToggleIsRandomTasks(val value: Boolean) : TaskSelectionEvent
    /**
     * Like the random flag, it holds the wanted state instead of inverting the current one.
     */
    data class ToggleEnableSolvedTasks(val value: Boolean) : TaskSelectionEvent
    data class ToggleTaskSelection(val task: TaskNumberModel) : TaskSelectionEvent
    data class ToggleTasksSelection(val tasks: List<TaskNumberModel>) : TaskSelectionEvent
    data class ToggleTopicSelection(val topic: Topic) : TaskSelectionEvent
    data object ToggleAllTopicsSelection : TaskSelectionEvent
    data class UpdateTaskType(val type: TaskType) : TaskSelectionEvent
    data object GoBack : TaskSelectionEvent
    data object OnOpenBookmarks : TaskSelectionEvent
    data object OnOpenProbnikStats : TaskSelectionEvent
    /**
     * `metricsGame` is nullable, so handlers must accept a missing value.
     */
    data class OpenMinigames(val metricsGame: String?) : TaskSelectionEvent
}
