/*
 * Declares the training feature's data operations: paged task loading, by selection params or from
 * saved bookmarks, answer checking, bookmarking, rating and publishing solutions, reports,
 * explanations, task files and ending a session. Most calls suspend and return Result, while the
 * redirect and call-human flags are exposed as Flows.
 */
package ru.bradenix.trainer.featuretrain.domain

import kotlinx.coroutines.flow.Flow

import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coredomain.TaskSelectionParams
import ru.bradenix.trainer.featuretrain.domain.model.ReportReason
import ru.bradenix.trainer.featuretrain.domain.model.StudentSolution
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel

interface TrainRepository {

    /**
     * offset and limit page through the tasks that match params.
     */
    suspend fun tasks(
        offset: Int,
        limit: Int,
        params: TaskSelectionParams,
    ): Result<List<TaskModel>>

    suspend fun getSavedTasks(
        offset: Int,
        limit: Int,
        subjectIds: List<Int>?
    ): Result<List<TaskModel>>

    suspend fun checkValidAnswer(
        task: TaskModel,
        answer: String
    ): Result<TaskModel>

    suspend fun removeFromBookmarks(taskId: Int): Result<Unit>

    suspend fun gradeStudentSolution(
        solutionId: Int,
        studentId: Int?,
        isLike: Boolean
    ): Result<Unit>

    suspend fun gradeSolution(
        isLike: Boolean,
        taskId: Int
    ): Result<Unit>

    /**
     * Takes the whole task and hands back a TaskModel, whereas publishStudentSolution returns the
     * solution list directly.
     */
    suspend fun getStudentSolutions(
        task: TaskModel
    ): Result<TaskModel>

    suspend fun publishStudentSolution(
        studentId: Int,
        text: String,
        images: List<String>,
        taskId: Int
    ): Result<List<StudentSolution>>

    suspend fun getReportReasons(): Result<List<ReportReason>>

    suspend fun sendReport(message: String, taskId: Int, reportId: Int): Result<Unit>

    suspend fun addToBookmarks(taskId: Int): Result<Unit>

    suspend fun getExplanation(
        taskId: Int,
        answer: String,
        question: String?
    ): Result<String>

    /**
     * Returns no Result, so callers get no failure value from this call or from registerCallHuman.
     */
    suspend fun registerRedirectClicked()

    suspend fun registerCallHuman()

    fun getNeedToShowRedirect(): Flow<Boolean>

    fun getNeedToShowCallHuman(): Flow<Boolean>

    suspend fun getTaskFile(id: Int): Result<String>

    suspend fun finishTrain(): Result<Unit>

    suspend fun finishProbnik(userId: Int?): Result<Unit>
}
