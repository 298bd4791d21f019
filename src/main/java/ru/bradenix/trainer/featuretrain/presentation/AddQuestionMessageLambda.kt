/*
 * Updates the task list by returning a copy in which the task with the held task's id gains a
 * Question message stamped with the current date string. The message uses a fixed default text
 * when question is null.
 */
package ru.bradenix.trainer.featuretrain.presentation

import ru.bradenix.trainer.coredomain.Message
import ru.bradenix.trainer.coredomain.date.DateFormat
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel

internal class AddQuestionMessageLambda(
    private val question: String?,
    private val task: TaskModel
) : (List<TaskModel>) -> List<TaskModel> {

    override fun invoke(prev: List<TaskModel>): List<TaskModel> =
        prev.toMutableList().also { list ->
            kotlin.runCatching {
                // A missing id gives index -1. The failed write is caught by runCatching, so the
                // copy comes back without a new message.
                val index = list.indexOfFirst { it.id == task.id }
                list[index] = list[index].copy(
                    messages = list[index].messages +
                            Message(
                                id = "-1",
                                text = question ?: "Помоги мне",
                                image = null,
                                created = DateFormat.getCurrentDateString(),
                                type = Message.Type.Question
                            )
                )
            }
        }
}
