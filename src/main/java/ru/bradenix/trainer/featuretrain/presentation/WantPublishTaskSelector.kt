/*
 * Ignores the given task and returns the task carried by a WantPublishSolution event; other event
 * types make the cast throw.
 */
package ru.bradenix.trainer.featuretrain.presentation

import ru.bradenix.trainer.featuretrain.domain.model.TaskModel

class WantPublishTaskSelector(
    private val event: TrainEvent,
) : (TaskModel) -> TaskModel {

    override fun invoke(model: TaskModel): TaskModel {
        return (event as TrainEvent.WantPublishSolution).task
    }
}
