package ru.bradenix.trainer.featuretrain.data

import ru.bradenix.trainer.featuretrain.data.model.PublishSolutionBody

/**
 * Argument order must match the PublishSolutionBody constructor, since they are passed
 * positionally.
 */
internal suspend fun TrainRepositoryImpl.publishStudentSolutionRequest(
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
