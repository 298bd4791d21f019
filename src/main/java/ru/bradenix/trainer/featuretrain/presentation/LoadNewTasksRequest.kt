/*
 * Fetches the next page of tasks from the component's repository, using the component's current
 * offset, limit and selection params; the scope argument is never read.
 */
package ru.bradenix.trainer.featuretrain.presentation

import kotlinx.coroutines.CoroutineScope
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel

class LoadNewTasksRequest(
    private val component: DefaultTrainComponent,
) : suspend (CoroutineScope) -> Result<List<TaskModel>> {

    override suspend fun invoke(scope: CoroutineScope): Result<List<TaskModel>> {
        // When the user state holds a null value, enableSolvedTasks is forced to false; otherwise
        // the stored setting is kept. Because copy is used, the component's own params object is
        // left unchanged.
        return component.repository.tasks(
            offset = component.currentOffset,
            limit = component.limitCount,
            taskSelectionParams = component.taskSelectionParams.copy(
                enableSolvedTasks = if (component.user.value.value == null) false else component.taskSelectionParams.enableSolvedTasks,
            )
        )
    }
}
