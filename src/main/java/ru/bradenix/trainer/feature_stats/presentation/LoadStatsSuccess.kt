/*
 * Replaces whatever list of subject stats it receives with the data carried by the captured
 * successful result.
 */
package ru.bradenix.trainer.feature_stats.presentation

import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.feature_stats.domain.SubjectStat

class LoadStatsSuccess(
    private val success: Result.Success<List<SubjectStat>>
) : (List<SubjectStat>) -> List<SubjectStat> {
    override fun invoke(p1: List<SubjectStat>): List<SubjectStat> {
        return success.data
    }
}
