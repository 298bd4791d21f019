/*
 * Requests the first batch of tasks. It reads the component's limitCount and taskSelectionParams
 * on each call, forces enableSolvedTasks off when no user is set, and asks the repository for
 * tasks starting at 0 with that limit.
 */
package ru.bradenix.trainer.featuretrain.presentation

import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel

internal class InitialTasksFetchLambda(private val component: DefaultTrainComponent) {
    suspend operator fun invoke(): Result<List<TaskModel>> {
        val limit = component.limitCount
        val taskSettings = component.taskSelectionParams.let { settings ->
            // Solved tasks are only requested when a user is present
            val enableSolvedTasks = if (component.user.value.value == null) false else settings.enableSolvedTasks
            settings.copy(
                enableSolvedTasks = enableSolvedTasks
            )
        }
        return component.repository.tasks(
            0,
            limit,
            taskSettings
        )
    }
}
