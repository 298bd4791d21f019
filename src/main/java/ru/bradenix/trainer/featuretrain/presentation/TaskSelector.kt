/*
 * On each call, indexes the captured page into the list from trainContentTaskData and casts the
 * item; an out-of-range page or a non-TaskModel item throws.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.State
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel

private class TaskSelector(
    private val page: Int,
    private val taskDataDelegate: State<List<*>>,
) : () -> TaskModel {
    override fun invoke(): TaskModel {
        return trainContentTaskData(taskDataDelegate)[page] as TaskModel
    }
}
