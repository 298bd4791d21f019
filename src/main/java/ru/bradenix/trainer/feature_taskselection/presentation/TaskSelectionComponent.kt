/*
 * Exposes task-selection screen state as observable Decompose values, plus the fixed subject and
 * starting task type, and takes every user action back through onEvent.
 */
package ru.bradenix.trainer.feature_taskselection.presentation

import com.arkivanov.decompose.value.Value
import ru.bradenix.trainer.coredomain.SubjectModel
import ru.bradenix.trainer.coredomain.TaskNumberModel
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.feature_taskselection.domain.Topic
import ru.bradenix.trainer.feature_taskselection.domain.TrialVariantGroup
import ru.bradenix.trainer.feature_taskselection.presentation.components.TaskType
import ru.bradenix.trainer.featureuser.domain.model.User

interface TaskSelectionComponent {
    val user: Value<Nullable<User>>
    val selectedSubject: SubjectModel
    /**
     * Fixed when the component is created, whereas taskType below is observable and can change
     * afterwards.
     */
    val initialTaskType: TaskType
    val taskType: Value<TaskType>
    val topics: Value<List<Topic>>
    /**
     * Nested lists, so task numbers arrive already split into separate groups.
     */
    val taskNumbers: Value<List<List<TaskNumberModel>>>
    val trialVariants: Value<List<TrialVariantGroup>>
    val selectedTopics: Value<List<Topic>>
    val selectedTasks: Value<List<TaskNumberModel>>
    val isRandomTasks: Value<Boolean>
    val isTopicsLoading: Value<Boolean>
    val isTaskNumbersLoading: Value<Boolean>
    val isTrialsLoading: Value<Boolean>
    val subjectTitle: Value<String>
    val enableSolvedTasks: Value<Boolean>

    /**
     * Events change state, and the results come back through the Value properties above.
     */
    fun onEvent(event: TaskSelectionEvent)
}
