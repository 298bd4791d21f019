/*
 * Ignores the current solution and returns the one carried by an OnOpenStudentSolution event; any
 * other event type makes the cast throw.
 */
package ru.bradenix.trainer.featuretrain.presentation

import ru.bradenix.trainer.featuretrain.domain.model.StudentSolution

class OnOpenSolutionSelector(
    private val event: TrainEvent,
) : (StudentSolution) -> StudentSolution {

    override fun invoke(solution: StudentSolution): StudentSolution {
        return (event as TrainEvent.OnOpenStudentSolution).solution
    }
}
