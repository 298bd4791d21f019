/*
 * Gives the current task's student solutions with every entry equal to StudentSolution.default
 * removed, reading the task state on each call.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.State

import ru.bradenix.trainer.featuretrain.domain.model.StudentSolution

internal class NonDefaultSolutions(
    private val taskState: State<Task>,
) : () -> List<StudentSolution> {

    override fun invoke(): List<StudentSolution> {
        return taskState.value.studentSolutions.filter { it != StudentSolution.default }
    }
}
