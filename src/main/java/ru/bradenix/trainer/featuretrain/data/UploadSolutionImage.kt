package ru.bradenix.trainer.featuretrain.data

import java.io.File

import ru.bradenix.trainer.featuretrain.data.model.AttachmentDto

internal suspend fun TrainRepositoryImpl.uploadSolutionImage(
    file: AttachmentDto,
    image: File
) = api.attachFileToUrl(file.s3_upload_url, image.readBytes())
