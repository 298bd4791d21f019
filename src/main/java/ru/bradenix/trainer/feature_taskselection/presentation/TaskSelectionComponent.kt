package ru.bradenix.trainer.feature_taskselection.presentation

import ru.bradenix.trainer.coredomain.SubjectModel
import ru.bradenix.trainer.feature_taskselection.presentation.components.TaskType

import state.ObservableValue

/**
 * Contract between the task selection screen and its logic; the screen reads observable state and
 * reports user actions back.
 */
interface TaskSelectionComponent {
    val user: ObservableValue
    val selectedSubject: SubjectModel
    /**
     * A plain value fixed at creation, while taskType is observable and can change afterwards.
     */
    val initialTaskType: TaskType
    val taskType: ObservableValue
    val topics: ObservableValue
    val taskNumbers: ObservableValue
    val trialVariants: ObservableValue
    val selectedTopics: ObservableValue
    val selectedTasks: ObservableValue
    val isRandomTasks: ObservableValue
    val isTopicsLoading: ObservableValue
    val isTaskNumbersLoading: ObservableValue
    val isTrialsLoading: ObservableValue
    val subjectTitle: ObservableValue
    val enableSolvedTasks: ObservableValue

    /**
     * Single entry point for every user action, so state changes go through one path.
     */
    fun onEvent(event: TaskSelectionEvent)
}
