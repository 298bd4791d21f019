/*
 * Builds a fresh detailed subject stat from the item of an open-detailed-stats event. It copies
 * the subject and the three answer counts, starts with an empty list and ignores the current
 * value.
 */
package ru.bradenix.trainer.feature_stats.presentation

import ru.bradenix.trainer.feature_stats.domain.DetailedSubjectStat

class OnEventDetailedStat(
    private val event: StatsEvent
) : (DetailedSubjectStat?) -> DetailedSubjectStat {
    override fun invoke(value: DetailedSubjectStat?): DetailedSubjectStat {
        // Expects the event to be StatsEvent.OpenDetailedStats; arguments go subject, semicorrect,
        // correct, incorrect counts, then the list.
        return DetailedSubjectStat(
            (event as StatsEvent.OpenDetailedStats).item.subjectModel,
            (event as StatsEvent.OpenDetailedStats).item.semicorrectCount,
            (event as StatsEvent.OpenDetailedStats).item.correctCount,
            (event as StatsEvent.OpenDetailedStats).item.incorrectCount,
            emptyList()
        )
    }
}
