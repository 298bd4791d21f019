/*
 * Adds one like or one dislike to a single student solution of the task at the event's page, and
 * returns a new task list in which only that task is replaced.
 */
package ru.bradenix.trainer.featuretrain.presentation

import ru.bradenix.trainer.featuretrain.domain.model.StudentSolution
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel

class GradeSolutionUpdater(
    private val event: TrainEvent,
) : (List<TaskModel>) -> List<TaskModel> {

    override fun invoke(models: List<TaskModel>): List<TaskModel> {
        val updatedTasks = models.toMutableList()
        // The cast throws for any TrainEvent other than OnGradeSolution. The local name shadows
        // the field of the same name.
        val event = event as TrainEvent.OnGradeSolution
        // event.page is used directly as a list index, so it must lie inside the models list.
        val taskModel = updatedTasks[event.page]
        val solutions: List<StudentSolution> = taskModel.studentSolutions
        updatedTasks[event.page] = taskModel.copy(
            studentSolutions = solutions.map { solution ->
                if (solution.id == event.solutionId) {
                    // Only the solution with a matching id is changed. For example, likesCount 4
                    // with isLike true becomes 5, and dislikesCount stays as it was. If no id
                    // matches, the task is still copied, with identical solutions.
                    if (event.isLike) {
                        solution.copy(likesCount = solution.likesCount + 1)
                    } else {
                        solution.copy(dislikesCount = solution.dislikesCount + 1)
                    }
                } else {
                    solution
                }
            }
        )
        return updatedTasks
    }
}
