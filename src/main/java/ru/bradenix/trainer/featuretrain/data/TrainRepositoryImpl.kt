/*
 * Loads training tasks from the train API and turns each response into a TaskModel, fetching its
 * audio links and attachments along the way. It also checks answers, handles bookmarks, grading,
 * reports and explanations, and publishes student solutions. Most network work goes through
 * apiCall, and the Result it returns is then shaped with mapCatching. Two mutable session ids,
 * trainId and trialTrainId, are set while tasks load and read later by checkValidAnswer,
 * finishTrain and finishProbnik, so tasks must run for a session before answers are checked or the
 * session is finished. Two boolean flags in the injected DataStore back the redirect and
 * call-human prompts.
 */
package ru.bradenix.trainer.featuretrain.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import retrofit2.Response
import ru.bradenix.trainer.coredata.model.asDomain
import ru.bradenix.trainer.coredata.network.ApiError
import ru.bradenix.trainer.coredata.network.ConnectionChecker
import ru.bradenix.trainer.coredata.network.apiCall
import ru.bradenix.trainer.coredata.network.mapCatching
import ru.bradenix.trainer.coredata.utils.ContextUtils
import ru.bradenix.trainer.coredomain.Message
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coredomain.MetricsPage
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coredomain.TaskNumberModel
import ru.bradenix.trainer.coredomain.TaskSelectionParams
import ru.bradenix.trainer.coredomain.date.DateFormat
import ru.bradenix.trainer.coredomain.getOrNull
import ru.bradenix.trainer.coredomain.readableByteCount
import ru.bradenix.trainer.coredomain.replaceCodeMarkdown
import ru.bradenix.trainer.coreui.resources.IResourcesWrapper
import ru.bradenix.trainer.feature_taskselection.domain.SubjectFilter
import ru.bradenix.trainer.feature_taskselection.domain.TasksSelectionRepository
import ru.bradenix.trainer.featuretrain.R
import ru.bradenix.trainer.featuretrain.data.model.AttachmentDto
import ru.bradenix.trainer.featuretrain.data.model.CheckAnswerRequest
import ru.bradenix.trainer.featuretrain.data.model.ExplanationBody
import ru.bradenix.trainer.featuretrain.data.model.GradeBody
import ru.bradenix.trainer.featuretrain.data.model.PublishSolutionBody
import ru.bradenix.trainer.featuretrain.data.model.ReportReasonDto
import ru.bradenix.trainer.featuretrain.data.model.StartProbnikBody
import ru.bradenix.trainer.featuretrain.data.model.StatisticRequest
import ru.bradenix.trainer.featuretrain.data.model.StudentSolutionDto
import ru.bradenix.trainer.featuretrain.data.model.TaskResponse
import ru.bradenix.trainer.featuretrain.data.model.TrainCreationBody
import ru.bradenix.trainer.featuretrain.data.model.TrialTrainCreationDto
import ru.bradenix.trainer.featuretrain.data.model.asDomain
import ru.bradenix.trainer.featuretrain.di.TrainDataStore
import ru.bradenix.trainer.featuretrain.domain.TrainRepository
import ru.bradenix.trainer.featuretrain.domain.model.Attachment
import ru.bradenix.trainer.featuretrain.domain.model.ReportReason
import ru.bradenix.trainer.featuretrain.domain.model.StudentSolution
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel
import ru.bradenix.trainer.featuretrain.domain.model.TaskState
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository

/**
 * Captures the digits of a data-id attribute, so data-id="42" yields group 1 = "42".
 */
private const val CONTENT_DATA_ID_PATTERN = "data-id=\"(\\d+)\""
/**
 * Boolean keys in the train DataStore; the getNeedToShow* flows and the register* edits below all
 * act on this same store.
 */
internal val NEED_TO_SHOW_REDIRECT = booleanPreferencesKey("NEED_TO_SHOW_REDIRECT")
internal val NEED_TO_SHOW_CALL_HUMAN = booleanPreferencesKey("NEED_TO_SHOW_CALL_HUMAN")

class TrainRepositoryImpl(
    private val api: TrainApi,
    private val checkConnection: ConnectionChecker,
    private val resources: IResourcesWrapper,
    private val userRepository: UserRepository,
    private val tasksSelectionRepository: TasksSelectionRepository,
    private val metrics: Metrics,
    private val context: Context,
    @TrainDataStore
    private val dataStore: DataStore<Preferences>,
) : TrainRepository {

    // Id of the regular train session. tasks sets it on the first page of a non-trial session, and
    // checkValidAnswer and finishTrain send it. It stays or becomes null when no user is returned
    // or creation fails.
    private var trainId: Int? = null
    // Id sent as student_trial_variant and used by finishProbnik. tasks first sets it to the
    // variant id, and tasksRequest may then replace it with a newly created trial train id, or
    // with null when no user is returned.
    private var trialTrainId: Int? = null

    // Runs the subject-specific SubjectFilter over the task numbers and keeps only their ids.
    private fun filterBySubjectId(taskNumbers: List<TaskNumberModel>, subjectId: Int) =
        SubjectFilter.get(subjectId).execute(taskNumbers).map { it.id }

    // Any failure or missing data gives an empty list, which tasksRequest turns into no
    // taskNumberIds query value.
    private suspend fun getAllNumbers(subjectId: Int): List<Int> =
        tasksSelectionRepository.taskNumbers(subjectId)
            .getOrNull()
            ?.data
            ?.let { filterBySubjectId(it, subjectId) }
            ?: emptyList()

    override suspend fun addToBookmarks(taskId: Int): Result<Unit> {
        // The save event is logged before the request, so it is recorded whatever the call's
        // outcome.
        metrics.onEvent(MetricsEvent.SaveTask(MetricsPage.Training))
        return apiCall(checkConnection) {
            api.addToBookmarks(taskId)
        }
    }

    override suspend fun checkValidAnswer(
        task: TaskModel,
        answer: String,
    ): Result<TaskModel> {
        // Statistics are sent first, then the answer itself is checked
        return apiCall(checkConnection.hasInternet()) {
            // The statistic response is not read; only the block's last expression, the
            // checkAnswer response, reaches mapCatching. user is null when getUserSynchronized
            // returns no user.
            api.sendAnswerStatistic(
                StatisticRequest(
                    user = userRepository.getUserSynchronized()?.id,
                    task_number = task.taskNumber,
                    device_id = ContextUtils.getBaseDeviceId(context),
                ),
            )
            // trainId and trialTrainId tie the answer to the current session; either may be null.
            api.checkAnswer(
                CheckAnswerRequest(
                    task = task.id,
                    content = answer,
                    device_id = ContextUtils.getBaseDeviceId(context),
                    student_trainer = trainId,
                    student_trial_variant = trialTrainId,
                ),
            )
        }
            .mapCatching { response ->
                task.copy(
                    state = TaskState.fromInt(response.valid_option),
                    earnedPoints = when {
                        // Criteria tasks keep their existing per-criterion points. Other tasks get
                        // a single-element list from the response, so points = 2 gives [2].
                        task.haveCriterias -> task.earnedPoints
                        else -> listOf(response.points)
                    },
                )
            }
    }

    override suspend fun finishProbnik(userId: Int?): Result<Unit> {
        // With no trialTrainId set by tasks, no request is made and an Error carrying a
        // NullPointerException is returned.
        return trialTrainId?.let {
            apiCall(checkConnection) { api.finishProbnik(it) }
        } ?: Result.Error(NullPointerException("No trialTrainId"))
    }

    override suspend fun finishTrain(): Result<Unit> =
        apiCall(checkConnection) { api.finishTrain(trainId) }

    override suspend fun getExplanation(
        taskId: Int,
        answer: String,
        question: String?,
    ): Result<String> {
        // The explanation text is passed through replaceCodeMarkdown before it is returned.
        return apiCall(checkConnection.hasInternet()) {
            api.getExplanation(
                taskId = taskId,
                data = ExplanationBody(
                    answer = answer,
                    question = question,
                ),
            )
        }
            .mapCatching { it.response.replaceCodeMarkdown() }
    }

    override fun getNeedToShowCallHuman(): Flow<Boolean> {
        return NeedToShowCallHumanFlow(dataStore.data)
    }

    override fun getNeedToShowRedirect(): Flow<Boolean> {
        return NeedToShowRedirectFlow(dataStore.data)
    }

    override suspend fun getReportReasons(): Result<List<ReportReason>> =
        apiCall(checkConnection.hasInternet()) { api.getReportReasons() }
            .mapCatching {
                // Only reasons whose entity is "task_train" are kept; reasons for other entities
                // are dropped.
                it.map(ReportReasonDto::asDomain)
                    .filter { it.entity == "task_train" }
            }

    override suspend fun getSavedTasks(
        offset: Int,
        limit: Int,
        subjectIds: List<Int>?,
    ): Result<List<TaskModel>> {
        return apiCall(checkConnection.hasInternet()) {
            // Only the first subject id is sent; a null or empty list sends null.
            api.getSavedTasks(offset, limit, subjectIds?.firstOrNull())
        }
            .mapCatching { page ->
                page.results.mapIndexed { i, it ->
                    val subject = it.taskNumber.criteria_set?.firstOrNull()?.part?.subject

                    // Built the same way as in tasks. A task with 3 criteria starts with
                    // earnedPoints [0, 0, 0], and offset 20 gives the second item position 21.
                    // getAudioLinks and getAttachments make further requests for each task.
                    TaskModel(
                        id = it.id,
                        subject = subject?.asDomain(),
                        name = resources.getString(
                            R.string.task_info_name_format,
                            it.taskNumber.value,
                        ),
                        description = it.content,
                        taskNumberFipi = it.taskNumber.value,
                        validAnswers = it.validAnswers.map { it.validAnswer },
                        solution = it.solution,
                        state = TaskState.Idle,
                        earnedPoints = List(it.taskNumber.criteria_set?.size ?: 0) { 0 },
                        followOrder = it.followOrder,
                        taskNumber = it.taskNumber.id,
                        audioLinks = getAudioLinks(it),
                        isHaveToks = false,
                        attachments = getAttachments(it),
                        messages = listOf(
                            Message(
                                id = "-1",
                                text = resources.getString(R.string.chat_placeholder_message),
                                image = null,
                                created = DateFormat.getCurrentDateString(),
                                type = Message.Type.Answer,
                            ),
                        ),
                        criteriaData = it.taskNumber.criteria_set?.map { it.asDomain() } ?: emptyList(),
                        position = offset + i,
                        studentSolutions = it.count_student_solution?.let {
                            // count_student_solution is turned into that many
                            // StudentSolution.Default placeholders; getStudentSolutions later
                            // fills in the real list.
                            List(it.toInt()) { StudentSolution.Default }
                        } ?: emptyList(),
                    )
                }
            }
    }

    override suspend fun getStudentSolutions(task: TaskModel): Result<TaskModel> =
        apiCall(checkConnection) { api.studentSolutions(task.id) }
            .mapCatching { task.copy(studentSolutions = it.map(StudentSolutionDto::asDomain)) }

    override suspend fun getTaskFile(id: Int): Result<String> =
        apiCall(checkConnection.hasInternet()) { api.taskFile(id) }
            .mapCatching {
                // Only the file's URL is returned; the name and size are dropped.
                return@mapCatching it.url
            }

    override suspend fun gradeSolution(isLike: Boolean, taskId: Int): Result<Unit> {
        return apiCall(checkConnection.hasInternet()) {
            // A like sends grade 0 and a dislike sends grade 1.
            api.gradeSolution(taskId, GradeBody(if (isLike) 0 else 1))
        }
    }

    override suspend fun gradeStudentSolution(
        solutionId: Int,
        studentId: Int?,
        isLike: Boolean,
    ): Result<Unit> =
        apiCall(checkConnection) {
            // This overload sends the solution id, the optional student id and a "like" or
            // "dislike" string.
            api.gradeSolution(solutionId, studentId, if (isLike) "like" else "dislike")
        }

    override suspend fun publishStudentSolution(
        studentId: Int,
        text: String,
        images: List<String>,
        taskId: Int,
    ): Result<List<StudentSolution>> = withContext(Dispatchers.IO) {
        // Moved to the IO dispatcher because the private overload resolves local files and reads
        // their bytes.
        publishStudentSolution(images, studentId, taskId, text)
    }

    override suspend fun registerCallHuman() {
        // hideCallHuman runs inside a DataStore edit transaction, and getNeedToShowCallHuman reads
        // the result from the same store.
        dataStore.edit { hideCallHuman(it) }
    }

    override suspend fun registerRedirectClicked() {
        // Same pattern as registerCallHuman, for the redirect prompt read by
        // getNeedToShowRedirect.
        dataStore.edit {
            hideRedirect(it)
        }
    }

    override suspend fun removeFromBookmarks(taskId: Int): Result<Unit> {
        return apiCall(checkConnection) {
            api.removeFromBookmarks(taskId)
        }
    }

    override suspend fun sendReport(message: String, taskId: Int, reportId: Int): Result<Unit> =
        apiCall(checkConnection.hasInternet()) {
            api.sendReport(message, taskId, reportId)
        }

    override suspend fun tasks(
        offset: Int,
        limit: Int,
        params: TaskSelectionParams,
    ): Result<List<TaskModel>> {
        // A train object is created only for the first page of a regular (non-trial) session
        if (offset == 0 && params.trialVariantId == null) {
            // Reassigned on every first page of a regular session. If getUserSynchronized gives no
            // id, or the creation call fails, trainId becomes null.
            trainId = userRepository.getUserSynchronized()?.id?.let {
                apiCall(checkConnection.hasInternet()) {
                    api.createTrainObject(
                        TrainCreationBody(
                            subject = params.subjectId,
                            type = when {
                                // One of two type labels, chosen by whether any topic ids were
                                // selected.
                                params.selectedTopicIds.isNullOrEmpty() -> "По номерам"
                                else -> "По темам"
                            },
                        ),
                    )
                }
                    .getOrNull()
                    ?.data
                    ?.id
            }
        }
        return apiCall(checkConnection.hasInternet()) {
            // A trialVariantId of 0 does not set trialTrainId here, yet tasksRequest still takes
            // its trial branch for it because that branch only checks for null.
            val isProbnik = params.trialVariantId != null && params.trialVariantId != 0
            // This assignment happens before tasksRequest, so an id created there replaces it.
            if (isProbnik) trialTrainId = params.trialVariantId
            tasksRequest(params, offset, limit)
        }
            .mapCatching { tasksResponse ->
                tasksResponse.mapIndexed { i, it ->
                    val subject = it.taskNumber.criteria_set?.firstOrNull()?.part?.subject
                    // Identical mapping to getSavedTasks; position continues the page numbering
                    // from offset.
                    TaskModel(
                        id = it.id,
                        subject = subject?.asDomain(),
                        name = resources.getString(
                            R.string.task_info_name_format,
                            it.taskNumber.value,
                        ),
                        description = it.content,
                        taskNumberFipi = it.taskNumber.value,
                        validAnswers = it.validAnswers.map { it.validAnswer },
                        solution = it.solution,
                        state = TaskState.Idle,
                        earnedPoints = List(it.taskNumber.criteria_set?.size ?: 0) { 0 },
                        followOrder = it.followOrder,
                        taskNumber = it.taskNumber.id,
                        audioLinks = getAudioLinks(it),
                        isHaveToks = false,
                        attachments = getAttachments(it),
                        messages = listOf(
                            Message(
                                id = "-1",
                                text = resources.getString(R.string.chat_placeholder_message),
                                image = null,
                                created = DateFormat.getCurrentDateString(),
                                type = Message.Type.Answer,
                            ),
                        ),
                        criteriaData = it.taskNumber.criteria_set?.map { it.asDomain() } ?: emptyList(),
                        position = offset + i,
                        studentSolutions = it.count_student_solution?.let {
                            List(it.toInt()) { StudentSolution.Default }
                        } ?: emptyList(),
                    )
                }
            }
    }

    // Each uploaded-file anchor in the HTML content goes through AttachmentDataIds. Every
    // resulting id is fetched one after another, and a failed fetch drops that attachment.
    private suspend fun getAttachments(response: TaskResponse): List<Attachment> {
        return "<a class=\"uploaded-file\"(.*?)</a>".toRegex()
            .findAll(response.content)
            .flatMap(AttachmentDataIds)
            .filterNotNull()
            .toList()
            .mapNotNull { id ->
                apiCall(checkConnection.hasInternet()) {
                    // The file size is turned into readable text with readableByteCount.
                    fetchAttachmentFile(id)
                }
                    .mapCatching {
                        Attachment(
                            link = it.url,
                            name = it.name,
                            size = readableByteCount(it.fileSize),
                        )
                    }
                    .getOrNull()
                    ?.data
            }
    }

    // Ids come from each audio element through AudioLinkDataIds and are resolved to URLs with
    // getTaskFile; a failed lookup is skipped.
    private suspend fun getAudioLinks(response: TaskResponse): List<String> {
        return "<audio(.*?)</audio>".toRegex()
            .findAll(response.content)
            .flatMap(AudioLinkDataIds)
            .filterNotNull()
            .toList()
            .mapNotNull { getTaskFile(it).getOrNull()?.data }
    }

    private suspend fun createTrialTrain(params: TaskSelectionParams): Response<TrialTrainCreationDto> {
        // Precondition: trialVariantId is non-null, which holds because the only caller is the
        // trial branch of tasksRequest.
        return api.createTrialTrainObject(StartProbnikBody(params.trialVariantId!!))
    }

    private suspend fun fetchAttachmentFile(id: Int) =
        api.taskFile(id)

    // Asks the API for a new image attachment record, whose upload URL then receives the bytes.
    private suspend fun publishImageFile(): Response<AttachmentDto> {
        return api.publishFile("image")
    }

    private suspend fun publishStudentSolution(
        images: List<String>,
        studentId: Int,
        taskId: Int,
        text: String,
    ): Result<List<StudentSolution>> {
        // Each image gets an attachment slot first, then its file is uploaded into it
        val attachments = images.mapNotNull {
            // For each image, an attachment slot is created first, and the image is skipped when
            // the slot request fails.
            val waitingAttachmentResponse = apiCall(checkConnection) { publishImageFile() }
            val waitingAttachment = waitingAttachmentResponse.getOrNull()?.data ?: return@mapNotNull null
            // A path that ContextUtils.getFile cannot resolve also skips the image.
            val uploadFile = ContextUtils.getFile(context, it) ?: return@mapNotNull null
            // The upload result is not inspected; the slot id is kept once this call returns.
            apiCall(checkConnection) { uploadSolutionImage(waitingAttachment, uploadFile) }
            waitingAttachment.id
        }
        // The solution is published with the ids of the images that got a slot and a file.
        val result = apiCall(checkConnection) { publishStudentSolutionRequest(studentId, taskId, text, attachments) }
        return try {
            when (result) {
                is Result.Success -> Result.Success(result.data.map { it.asDomain() })
                is Result.Error -> Result.Error(result.exception)
            }
        } catch (t: Exception) {
            // An exception while mapping the DTOs to domain is reported as ApiError.DataException.
            Result.Error(ApiError.DataException())
        }
    }

    private suspend fun publishStudentSolutionRequest(
        studentId: Int,
        taskId: Int,
        text: String,
        imageIds: List<Int>
    ) = api.publishSolution(
        PublishSolutionBody(
            studentId,
            taskId,
            text,
            imageIds
        )
    )

    private suspend fun tasksRequest(
        params: TaskSelectionParams,
        offset: Int,
        limit: Int
    ): Response<List<TaskResponse>> {
        val trialVariantId = params.trialVariantId
        return if (trialVariantId != null) {
            // A missing variant body becomes a successful Response with a null body.
            val trial = api.trialVariant(trialVariantId).body() ?: return Response.success<List<TaskResponse>>(200, null)
            // A trial train is created only when the variant has no student_trial_variant yet.
            if (trial.student_trial_variant == null) {
                // A trial train is only created for a signed-in user
                trialTrainId = userRepository.getUserSynchronized()?.id?.let {
                    val createTrialTrainResponse = apiCall(checkConnection.hasInternet()) {
                        createTrialTrain(params)
                    }.getOrNull()
                    createTrialTrainResponse?.data?.id
                }
            }
            // The whole variant task list is returned at once; offset and limit are not sent in
            // this branch.
            Response.success(200, trial.tasks)
        } else {
            // Without explicit taskNumberIds, all the subject's numbers are used. [3, 7] is sent
            // as "3,7", and an empty list as null.
            val taskNumberIds = params.taskNumberIds ?: getAllNumbers(subjectId = params.subjectId)
            val response = api.tasks(
                offset = offset,
                limit = limit,
                subjectId = params.subjectId,
                isRandom = params.isRandom,
                enableSolvedTasks = params.enableSolvedTasks,
                taskNumberIds = taskNumberIds.joinToString(",").ifEmpty { null },
                topicIds = params.selectedTopicIds?.joinToString(",")
            ).body()
            // Results are re-wrapped in a 200 Response so that both branches return the same
            // Response type to apiCall.
            Response.success(200, response?.results)
        }
    }

    // Sends the image's raw bytes to the attachment's s3_upload_url.
    private suspend fun uploadSolutionImage(
        file: AttachmentDto,
        image: File
    ) = api.attachFileToUrl(file.s3_upload_url, image.readBytes())
}
