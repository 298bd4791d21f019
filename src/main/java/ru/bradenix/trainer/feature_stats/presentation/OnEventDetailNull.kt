/*
 * Update function that ignores the current detailed subject stat and always clears it to null.
 */
package ru.bradenix.trainer.feature_stats.presentation

import ru.bradenix.trainer.feature_stats.domain.DetailedSubjectStat

class OnEventDetailNull : (DetailedSubjectStat?) -> DetailedSubjectStat? {
    override fun invoke(p1: DetailedSubjectStat?): DetailedSubjectStat? {
        return null
    }
}
