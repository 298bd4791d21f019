/*
 * Updates the task list by returning a copy of the previous list in which the task whose id
 * matches the held task gains one more Answer message. That message carries the success text, the
 * current date string and the id "-1".
 */
package ru.bradenix.trainer.featuretrain.presentation

import ru.bradenix.trainer.coredomain.Message
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coredomain.date.DateFormat
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel

internal class AddAnswerMessageLambda(
    private val result: Result.Success<String>,
    private val task: TaskModel
) : (List<TaskModel>) -> List<TaskModel> {

    override fun invoke(prev: List<TaskModel>): List<TaskModel> =
        prev.toMutableList().also { list ->
            kotlin.runCatching {
                // If no task has this id, indexOfFirst returns -1 and the write throws.
                // runCatching swallows the error, so the unchanged copy is returned.
                val index = list.indexOfFirst { it.id == task.id }
                list[index] = list[index].copy(
                    messages = list[index].messages +
                            Message(
                                id = "-1",
                                text = result.data,
                                image = null,
                                created = DateFormat.getCurrentDateString(),
                                type = Message.Type.Answer
                            )
                )
            }
        }
}
