package ru.bradenix.trainer.featuretrain.data

import retrofit2.Response

import ru.bradenix.trainer.coredomain.TaskSelectionParams
import ru.bradenix.trainer.featuretrain.data.model.StartProbnikBody
import ru.bradenix.trainer.featuretrain.data.model.TrialTrainCreationDto

/**
 * Throws NullPointerException when params has no trialVariantId; callers must set it for trial
 * trains.
 */
internal suspend fun TrainRepositoryImpl.createTrialTrain(params: TaskSelectionParams): Response<TrialTrainCreationDto> {
    return api.createTrialTrainObject(StartProbnikBody(params.trialVariantId!!))
}
