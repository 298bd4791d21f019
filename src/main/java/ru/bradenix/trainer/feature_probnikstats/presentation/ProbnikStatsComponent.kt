/*
 * Observable state of the probnik stats screen, with onEvent as the single entry point for user
 * actions.
 */
package ru.bradenix.trainer.feature_probnikstats.presentation

import com.arkivanov.decompose.value.Value
import ru.bradenix.trainer.coredomain.Slug
import ru.bradenix.trainer.feature_probnikstats.domain.ProbnikStat

interface ProbnikStatsComponent {
    val maxProbnikPoints: Value<Int>
    /**
     * Only the first entry filters loading. A null entry or an empty list means all subjects.
     */
    val probnikFilterSubjects: Value<List<Slug?>>
    val probnikStats: Value<List<ProbnikStat>>
    val isProbnikStatsLoading: Value<Boolean>

    fun onEvent(event: ProbnikStatsEvent)
}
