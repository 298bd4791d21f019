/*
 * Ignores the Int it is given and returns the count stored as the second value of the captured
 * success pair.
 */
package ru.bradenix.trainer.feature_stats.presentation

import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.feature_probnikstats.domain.ProbnikStat

internal class UpdateCalendarProbnikCount(private val thisOnSuccess: Result.Success<Pair<List<ProbnikStat>, Int>>) :
    (Int) -> Int {
    override fun invoke(p1: Int) = thisOnSuccess.data.second
}
