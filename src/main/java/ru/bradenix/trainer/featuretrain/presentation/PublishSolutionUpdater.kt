/*
 * Takes the solution list returned by the success result and sets it as the published task's
 * student solutions, inside a copy of the task list.
 */
package ru.bradenix.trainer.featuretrain.presentation

import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.featuretrain.domain.model.StudentSolution
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel

class PublishSolutionUpdater(
    private val event: TrainEvent,
    private val success: Result.Success<List<StudentSolution>>,
) : (List<TaskModel>) -> List<TaskModel> {

    override fun invoke(models: List<TaskModel>): List<TaskModel> {
        val updatedTasks = models.toMutableList()
        // The task is found by equality with event.task. If nothing equals it, indexOf gives -1
        // and the assignment throws. The copy is built from event.task, not from the list element.
        updatedTasks[updatedTasks.indexOf((event as TrainEvent.PublishSolution).task)] =
            event.task.copy(studentSolutions = success.data)
        return updatedTasks
    }
}
