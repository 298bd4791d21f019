/*
 * Applies a checked task to the task list. It calls onCorrect when the returned state is Correct,
 * and otherwise calls onIncorrect and bumps the component's invalidCount. It then replaces the
 * original task with the returned one at the same position.
 */
package ru.bradenix.trainer.featuretrain.presentation

import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel
import ru.bradenix.trainer.featuretrain.domain.model.TaskState

internal class CheckAnswerUpdateLambda(
    private val task: TaskModel,
    private val result: Result.Success<TaskModel>,
    private val onCorrect: () -> Unit,
    private val onIncorrect: () -> Unit,
    private val component: DefaultTrainComponent
) : (List<TaskModel>) -> List<TaskModel> {

    override fun invoke(prev: List<TaskModel>): List<TaskModel> {
        // indexOf matches by equality, not by id, so prev must still contain task exactly. The
        // callbacks run before the list write, which is not guarded.
        val index = prev.indexOf(task)
        if (result.data.state is TaskState.Correct) {
            onCorrect()
        } else {
            onIncorrect()
            component.invalidCount++
        }
        return prev.toMutableList().also { list ->
            list[index] = result.data
        }
    }
}
