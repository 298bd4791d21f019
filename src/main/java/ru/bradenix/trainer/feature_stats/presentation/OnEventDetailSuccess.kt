/*
 * Replaces the current detailed subject stat, which may be null, with the non-null data carried by
 * the captured successful result.
 */
package ru.bradenix.trainer.feature_stats.presentation

import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.feature_stats.domain.DetailedSubjectStat

class OnEventDetailSuccess(
    private val success: Result.Success<DetailedSubjectStat>
) : (DetailedSubjectStat?) -> DetailedSubjectStat {
    override fun invoke(p1: DetailedSubjectStat?): DetailedSubjectStat {
        return success.data
    }
}
