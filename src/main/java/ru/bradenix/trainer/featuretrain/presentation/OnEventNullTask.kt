/*
 * Maps any task model to null; the input task is never read.
 */
package ru.bradenix.trainer.featuretrain.presentation

import ru.bradenix.trainer.featuretrain.domain.model.TaskModel

object OnEventNullTask : (TaskModel) -> TaskModel? {

    override fun invoke(model: TaskModel): TaskModel? {
        return null
    }
}
