package ru.bradenix.trainer.featuretrain.data

/**
 * Delegates directly to the API without caching or error handling.
 */
internal suspend fun TrainRepositoryImpl.fetchAttachmentFile(id: Int) =
    api.taskFile(id)
