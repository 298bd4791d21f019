package ru.bradenix.trainer.featuretrain.data

import retrofit2.Response
import ru.bradenix.trainer.coredata.network.apiCall
import ru.bradenix.trainer.coredomain.TaskSelectionParams
import ru.bradenix.trainer.coredomain.getOrNull
import ru.bradenix.trainer.featuretrain.data.model.TaskResponse

/**
 * Loads one page of tasks, either from a trial variant or from the filtered task list. Any missing
 * body becomes a 200 response with a null list.
 */
internal suspend inline fun TrainRepositoryImpl.tasks(
    params: TaskSelectionParams,
    offset: Int,
    limit: Int
): Response<List<TaskResponse>?> {
    val trialVariantId = params.trialVariantId
    return if (trialVariantId != null) {
        // A trial variant with no body ends the call here, so no trial train is created.
        val trial = api.trialVariant(trialVariantId).body() ?: return Response.success(200, null)
        // A trial train is only created when the variant has no student trial variant yet. Without
        // a user or a successful call, trialTrainId is set to null.
        if (trial.student_trial_variant == null) {
            // A trial train is only created for a signed-in user
            trialTrainId = userRepository.getUserSynchronized()?.id?.let {
                val createTrialTrainResponse = apiCall(checkConnection.hasInternet()) {
                    createTrialTrain(params)
                }.getOrNull()
                createTrialTrainResponse?.data?.id
            }
        }
        // Trial tasks are returned whole; offset and limit are not applied to them.
        Response.success(200, trial.tasks)
    } else {
        // Null taskNumberIds means every number of the subject. An empty list sends no taskNumbers
        // filter at all.
        val taskNumberIds = params.taskNumberIds ?: getAllNumbers(subjectId = params.subjectId)
        val response = api.tasks(
            offset = offset,
            limit = limit,
            subject = params.subjectId,
            isRandom = params.isRandom,
            enableSolvedTasks = params.enableSolvedTasks,
            taskNumbers = taskNumberIds.joinToString(",").ifEmpty { null },
            selectedTopicIds = params.selectedTopicIds?.joinToString(",")
        ).body()
        Response.success(200, response?.results)
    }
}
