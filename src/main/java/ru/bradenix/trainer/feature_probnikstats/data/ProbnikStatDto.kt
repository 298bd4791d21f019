/*
 * One finished trial-variant attempt as received from the API; asDomain turns it into ProbnikStat.
 */
package ru.bradenix.trainer.feature_probnikstats.data

import ru.bradenix.trainer.coredata.model.SubjectDto

data class ProbnikStatDto(
    val finished: String,
    val id: Int,
    val secondary_points: Int,
    val student: Int,
    val subject: SubjectDto,
    val trial_variant: TrialVariantDto,
    val is_max_points: Boolean
)
