/*
 * Records one self-assessed point value for a part of a task and recomputes the task's state from
 * the new point total.
 */
package ru.bradenix.trainer.featuretrain.presentation

import ru.bradenix.trainer.featuretrain.domain.model.TaskModel
import ru.bradenix.trainer.featuretrain.domain.model.TaskState

class SelfCheckUpdater(
    private val event: TrainEvent,
) : (List<TaskModel>) -> List<TaskModel> {

    override fun invoke(value: List<TaskModel>): List<TaskModel> {
        // The task is looked up by equality with event.task before its points change. If it is
        // absent, the index is -1 and the later assignment throws.
        val taskIndex = value.indexOf((event as TrainEvent.SelfCheck).task)
        val updatedTasks = value.toMutableList()
        val task = event.task
        // event.index must lie inside earnedPoints, or set throws.
        val points = task.earnedPoints.toMutableList().apply {
            set(event.index, event.point)
        }
        val newTask = task.copy(
            state = when (points.sum()) {
                0 -> TaskState.Incorrect
                task.maxPoints -> TaskState.Correct
                else -> TaskState.SemiCorrect
            },
            earnedPoints = points,
        )
        updatedTasks[taskIndex] = newTask
        return updatedTasks
    }
}
