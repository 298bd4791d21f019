/*
 * Puts the loaded task from the success result in place of the task at the event's page, leaving
 * every other task untouched.
 */
package ru.bradenix.trainer.featuretrain.presentation

import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel

class LoadStudentSolutionsUpdater(
    private val event: TrainEvent,
    private val success: Result.Success<TaskModel>,
) : (List<TaskModel>) -> List<TaskModel> {

    override fun invoke(it: List<TaskModel>): List<TaskModel> {
        val updatedTasks = it.toMutableList()
        // Throws if the event is not LoadStudentSolutions or if page is outside the list.
        updatedTasks[(event as TrainEvent.LoadStudentSolutions).page] = success.data
        return updatedTasks
    }
}
