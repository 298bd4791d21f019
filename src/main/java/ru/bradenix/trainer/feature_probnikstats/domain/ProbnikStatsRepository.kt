/*
 * Fetches stats rows paired with an Int inside a Result; leaving out the filter passes null.
 */
package ru.bradenix.trainer.feature_probnikstats.domain

import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coredomain.Slug

interface ProbnikStatsRepository {
    suspend fun getProbnikStats(filterSubject: Slug? = null): Result<Pair<List<ProbnikStat>, Int>>
}
