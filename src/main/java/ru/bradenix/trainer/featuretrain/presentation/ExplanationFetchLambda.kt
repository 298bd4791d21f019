/*
 * Wraps a suspending explanation request. Each call sends the task id, the user's answer and the
 * question to the component's repository and returns its Result as is.
 */
package ru.bradenix.trainer.featuretrain.presentation

import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel

internal class ExplanationFetchLambda(
    private val component: DefaultTrainComponent,
    private val task: TaskModel,
    private val userAnswer: String,
    private val question: String
) {
    suspend operator fun invoke(): Result<String> {
        return component.repository.getExplanation(
            task.id,
            userAnswer,
            question
        )
    }
}
