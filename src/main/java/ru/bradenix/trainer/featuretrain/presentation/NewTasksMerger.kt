/*
 * Appends a freshly loaded page of tasks to the current list and inserts one placeholder task
 * between the old entries and the new ones.
 */
package ru.bradenix.trainer.featuretrain.presentation

import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel
import ru.bradenix.trainer.featuretrain.domain.model.TaskState

class NewTasksMerger(
    private val success: Result.Success<List<TaskModel>>,
) : (List<TaskModel>) -> List<TaskModel> {

    override fun invoke(tasks: List<TaskModel>): List<TaskModel> {
        // Placeholder task inserted between the already loaded tasks and the new page
        val line = TaskModel(
            -1,
            null,
            "",
            "",
            0,
            emptyList(),
            "",
            TaskState.Idle,
            emptyList(),
            false,
            -28392248,
            emptyList(),
            false,
            emptyList(),
            emptyList(),
            emptyList(),
            -28392248,
            emptyList()
        )
        // An empty page returns the list unchanged, with no placeholder. Otherwise, 10 old tasks
        // and 5 new ones give 16 entries, with the placeholder at index 10.
        return if (success.data.isEmpty()) tasks else tasks + line + success.data
    }
}
