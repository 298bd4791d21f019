/*
 * Per-subject summary counts. Unlike DetailedSubjectStat, completed here also adds unknown: 2
 * correct, 1 incorrect and 1 unknown give 4.
 */
package ru.bradenix.trainer.feature_stats.domain

import ru.bradenix.trainer.coredomain.SubjectModel

data class SubjectStat(
    val subjectModel: SubjectModel,
    val semicorrectCount: Int,
    val correctCount: Int,
    val incorrectCount: Int,
    val unknown: Int,
) {

    val completed: Int by lazy {
        incorrectCount + semicorrectCount + correctCount + unknown
    }

}
