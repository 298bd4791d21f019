/*
 * Discards the current report reasons and returns the list held by the success result, so applying
 * it replaces the whole list.
 */
package ru.bradenix.trainer.featuretrain.presentation

import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.featuretrain.domain.model.ReportReason

class ReportReasonsReturner(
    private val success: Result.Success<List<ReportReason>>,
) : (List<ReportReason>) -> List<ReportReason> {

    override fun invoke(it: List<ReportReason>): List<ReportReason> {
        return success.data
    }
}
