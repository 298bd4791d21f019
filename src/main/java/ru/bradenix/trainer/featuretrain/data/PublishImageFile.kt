package ru.bradenix.trainer.featuretrain.data

import retrofit2.Response

import ru.bradenix.trainer.featuretrain.data.model.AttachmentDto

/**
 * Requests an empty server attachment slot of type "image"; the file itself is uploaded
 * afterwards.
 */
internal suspend fun TrainRepositoryImpl.publishImageFile(): Response<AttachmentDto> {
    return api.publishFile("image")
}
