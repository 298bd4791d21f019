package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.U0_2
import ru.bradenix.trainer.coreui.model.SubjectType

/**
 * The delegate is read on each call, so the current task decides the subject.
 */
private fun TrainComponent.actualSubjectType(
    taskDelegate: U0_2<TaskComponent?>,
): () -> SubjectType = {
    getSubjectType(taskDelegate.value)
}
