/*
 * Replaces whatever list of last-train models it receives with the data held by the captured
 * successful result, so the old list is dropped entirely.
 */
package ru.bradenix.trainer.feature_stats.presentation

import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.feature_stats.domain.LastTrainModel

class LoadLastTrainsSuccess(
    private val success: Result.Success<List<LastTrainModel>>
) : (List<LastTrainModel>) -> List<LastTrainModel> {
    override fun invoke(p1: List<LastTrainModel>): List<LastTrainModel> {
        return success.data
    }
}
