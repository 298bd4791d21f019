/*
 * Ignores the probnik list it is given and returns the first value of the captured success pair in
 * its place.
 */
package ru.bradenix.trainer.feature_stats.presentation

import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.feature_probnikstats.domain.ProbnikStat

internal class UpdateCalendarProbnikList(private val thisOnSuccess: Result.Success<Pair<List<ProbnikStat>, Int>>) :
    (List<ProbnikStat>) -> List<ProbnikStat> {
    override fun invoke(p1: List<ProbnikStat>) = thisOnSuccess.data.first
}
