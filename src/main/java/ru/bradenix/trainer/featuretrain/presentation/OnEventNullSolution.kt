/*
 * Maps any student solution to null; the input solution is never read.
 */
package ru.bradenix.trainer.featuretrain.presentation

import ru.bradenix.trainer.featuretrain.domain.model.StudentSolution

object OnEventNullSolution : (StudentSolution) -> StudentSolution? {

    override fun invoke(solution: StudentSolution): StudentSolution? {
        return null
    }
}
