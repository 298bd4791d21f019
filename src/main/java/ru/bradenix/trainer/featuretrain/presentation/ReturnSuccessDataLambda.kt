package ru.bradenix.trainer.featuretrain.presentation

import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel

/**
 * Task-list update function that discards the previous list and yields the list carried by the
 * success result.
 */
internal class ReturnSuccessDataLambda(
    private val result: Result.Success<List<TaskModel>>
) : (List<TaskModel>) -> List<TaskModel> {
    override fun invoke(it: List<TaskModel>): List<TaskModel> = result.data
}
