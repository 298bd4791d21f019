/*
 * Declares the trainer's HTTP endpoints for Retrofit as suspend functions. Each call returns a
 * Response, so callers check the status and body themselves. Relative paths resolve against the
 * Retrofit instance's base URL. The calls cover fetching tasks, checking answers, starting and
 * finishing train and trial-variant sessions, bookmarks, student solutions and reactions, reports
 * and AI explanations. Start calls return DTOs, and the matching finish calls then take an id as a
 * path segment.
 */
package ru.bradenix.trainer.featuretrain.data

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

import ru.bradenix.trainer.featuretrain.data.model.AttachmentDto
import ru.bradenix.trainer.featuretrain.data.model.CheckAnswerRequest
import ru.bradenix.trainer.featuretrain.data.model.ContentAttachmentDto
import ru.bradenix.trainer.featuretrain.data.model.ExplanationBody
import ru.bradenix.trainer.featuretrain.data.model.ExplanationDto
import ru.bradenix.trainer.featuretrain.data.model.FinishBody
import ru.bradenix.trainer.featuretrain.data.model.FinishProbnikBody
import ru.bradenix.trainer.featuretrain.data.model.GradeBody
import ru.bradenix.trainer.featuretrain.data.model.PublishSolutionBody
import ru.bradenix.trainer.featuretrain.data.model.ReportReasonDto
import ru.bradenix.trainer.featuretrain.data.model.StartProbnikBody
import ru.bradenix.trainer.featuretrain.data.model.StatisticRequest
import ru.bradenix.trainer.featuretrain.data.model.StudentSolutionDto
import ru.bradenix.trainer.featuretrain.data.model.StudentSolutionListDto
import ru.bradenix.trainer.featuretrain.data.model.TaskDto
import ru.bradenix.trainer.featuretrain.data.model.TrainCreationBody
import ru.bradenix.trainer.featuretrain.data.model.TrainCreationDto
import ru.bradenix.trainer.featuretrain.data.model.TrialDto
import ru.bradenix.trainer.featuretrain.data.model.TrialTrainCreationDto
import ru.bradenix.trainer.featuretrain.data.model.ValidityDto

interface TrainApi {

    /**
     * Task numbers and topic ids are passed as single strings for the "__in" filters, so the
     * caller must join several ids into one value; a null filter is left out of the query.
     */
    @GET("api/v1/homework/task/train")
    suspend fun tasks(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("subject_id__in") subjectId: Int,
        @Query("random") isRandom: Boolean,
        @Query("solved_tasks") enableSolvedTasks: Boolean,
        @Query("task_number__in") taskNumberIds: String?,
        @Query("topic_id__in") topicIds: String?,
    ): Response<TaskDto>

    @GET("api/v1/homework/task/file/{id}/")
    suspend fun taskFile(@Path("id") taskId: Int): Response<ContentAttachmentDto>

    /**
     * When subjectId is null, Retrofit leaves the subject_id parameter out of the query.
     */
    @GET("api/v1/homework/task/get-saved-tasks/")
    suspend fun getSavedTasks(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("subject_id") subjectId: Int?
    ): Response<TaskDto>

    /**
     * The multipart form carries only the name part; this call sends no file bytes.
     */
    @Multipart
    @POST("api/v2/train/solution/file/")
    suspend fun publishFile(@Part("name") name: String): Response<AttachmentDto>

    @PUT
    suspend fun attachFileToUrl(@Url url: String, @Body image: ByteArray): Response<String>

    @POST("api/v1/homework/task/train/answer/")
    suspend fun checkAnswer(@Body request: CheckAnswerRequest): Response<ValidityDto>

    @POST("api/v1/nps/statistics/")
    suspend fun sendAnswerStatistic(@Body statisticRequest: StatisticRequest): Response<Unit>

    @POST("api/v1/student-trainer/")
    suspend fun createTrainObject(@Body trainCreationBody: TrainCreationBody): Response<TrainCreationDto>

    @POST("api/v1/student-trial-variant/")
    suspend fun createTrialTrainObject(@Body body: StartProbnikBody): Response<TrialTrainCreationDto>

    /**
     * The default FinishBody lets callers finish a session with only its id.
     */
    @PUT("api/v1/student-trainer/{id}/")
    suspend fun finishTrain(@Path("id") studentTrainer: Int?, @Body body: FinishBody = FinishBody()): Response<Unit>

    @PUT("api/v1/student-trial-variant/{id_student_trial_variant}/")
    suspend fun finishProbnik(
        @Path("id_student_trial_variant") trialId: Int,
        @Body body: FinishProbnikBody = FinishProbnikBody(),
    ): Response<Unit>

    @PATCH("api/v1/homework/task/{id}/save-task/")
    suspend fun addToBookmarks(@Path("id") taskId: Int): Response<Unit>

    @PATCH("api/v1/homework/task/{id}/remove-task-from-saved/")
    suspend fun removeFromBookmarks(@Path("id") taskId: Int): Response<Unit>

    /**
     * This overload sends no paging parameters and reads the response as a plain list.
     */
    @GET("api/v2/train/solution/")
    suspend fun studentSolutions(@Query("task") taskId: Int): Response<List<StudentSolutionDto>>

    /**
     * This is the same endpoint with limit and offset added. Its response is read as a paginated
     * StudentSolutionListDto rather than a list.
     */
    @GET("api/v2/train/solution/")
    suspend fun studentSolutions(
        @Query("task") taskId: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
    ): Response<StudentSolutionListDto>

    /**
     * The v1 grade is addressed by task id and sent as a JSON body.
     */
    @POST("api/v1/homework/task/{id}/solution-grade/")
    suspend fun gradeSolution(
        @Path("id") taskId: Int,
        @Body body: GradeBody
    ): Response<Unit>

    /**
     * The v2 reaction is addressed by solution id and sent as multipart parts. A null studentId is
     * skipped by Retrofit, so the student part is then left out of the form.
     */
    @Multipart
    @POST("api/v2/train/solution/reaction/")
    suspend fun gradeSolution(
        @Part("student_solution") solutionId: Int,
        @Part("student") studentId: Int?,
        @Part("reaction") grade: String,
    ): Response<Unit>

    /**
     * Publishing answers with the list of solutions, not with only the new one.
     */
    @POST("api/v2/train/solution/")
    suspend fun publishSolution(@Body publishSolutionBody: PublishSolutionBody): Response<List<StudentSolutionDto>>

    /**
     * The default entity "task_train" matches the task_train part that sendReport sends.
     */
    @GET("api/v2/report-position/")
    suspend fun getReportReasons(@Query("entity") entity: String = "task_train"): Response<List<ReportReasonDto>>

    /**
     * reportId goes in the position part, next to the task id and the free-text message.
     */
    @Multipart
    @POST("api/v2/report/")
    suspend fun sendReport(
        @Part("message") message: String,
        @Part("task_train") taskId: Int,
        @Part("position") reportId: Int,
    ): Response<Unit>

    @GET("api/v1/trial-variant/{id}/")
    suspend fun trialVariant(@Path("id") id: Int): Response<TrialDto>

    /**
     * The task id goes in the path and the request details go in ExplanationBody, so one task can
     * get different explanations depending on the body.
     */
    @POST("api/v1/chat-gpt/task/explanation/{task_id}/")
    suspend fun getExplanation(
        @Path("task_id") taskId: Int,
        @Body data: ExplanationBody
    ): Response<ExplanationDto>
}
