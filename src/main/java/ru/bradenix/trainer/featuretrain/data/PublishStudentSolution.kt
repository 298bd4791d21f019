package ru.bradenix.trainer.featuretrain.data

import ru.bradenix.trainer.coredata.network.ApiError
import ru.bradenix.trainer.coredata.network.apiCall
import ru.bradenix.trainer.coredata.utils.ContextUtils
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coredomain.getOrNull
import ru.bradenix.trainer.featuretrain.data.model.asDomain
import ru.bradenix.trainer.featuretrain.domain.model.StudentSolution

/**
 * Images are uploaded one by one before the solution is created, so the solution can reference
 * their attachment ids.
 */
internal suspend fun TrainRepositoryImpl.publishStudentSolution(
    images: List<String>,
    studentId: Int,
    taskId: Int,
    text: String,
): Result<List<StudentSolution>> {
    // Each image gets an attachment slot first, then its file is uploaded into it
    val attachments = images.mapNotNull {
        val waitingAttachmentResponse = apiCall(checkConnection) { publishImageFile() }
        // An image is dropped, not failing the whole call, when no slot is returned or its file
        // cannot be resolved.
        val waitingAttachment = waitingAttachmentResponse.getOrNull()?.data ?: return@mapNotNull null
        val uploadFile = ContextUtils.getFile(context, it) ?: return@mapNotNull null
        // The upload result is ignored, so the slot id is still attached even if this upload
        // fails.
        apiCall(checkConnection) { publishImageAttachment(waitingAttachment, uploadFile) }
        waitingAttachment.id
    }
    val result = apiCall(checkConnection) { createStudentSolution(studentId, taskId, text, attachments) }
    return try {
        when (result) {
            is Result.Success -> Result.Success(result.data.map { it.asDomain() })
            is Result.Error -> Result.Error(result.exception)
        }
    } catch (t: Exception) {
        Result.Error(ApiError.DataException())
    }
}
