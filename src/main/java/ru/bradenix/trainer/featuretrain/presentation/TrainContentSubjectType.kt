/*
 * Returns a lambda that reads the task state on every call, so the subject type follows the
 * current task.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.State
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel
import ru.bradenix.trainer.coreui.model.SubjectType

internal fun TrainComponent.actualSubjectType(
    taskDelegate: State<TaskModel>,
): () -> SubjectType = {
    getSubjectType(taskDelegate.value)
}
