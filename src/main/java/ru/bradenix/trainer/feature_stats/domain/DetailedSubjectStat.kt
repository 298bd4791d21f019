/*
 * Holds one subject's answer tallies and derives the total completed and rounded percentages from
 * the correct, incorrect and semicorrect counts. The details list is carried along and is not used
 * in these sums.
 */
package ru.bradenix.trainer.feature_stats.domain

import kotlin.math.roundToInt

import ru.bradenix.trainer.coredomain.SubjectModel

data class DetailedSubjectStat(
    val subjectModel: SubjectModel,
    val semicorrectCount: Int,
    val correctCount: Int,
    val incorrectCount: Int,
    val details: List<DetailedSubjectStatItem>,
) {

    val completed: Int by lazy {
        incorrectCount + semicorrectCount + correctCount
    }

    // Avoids division by zero when nothing has been completed yet
    private val safeCompleted
        get() = if (completed <= 0) 1f else completed.toFloat()

    /**
     * Each percent is the count divided by completed, then rounded. For example, 3 correct out of
     * 4 gives 75. With 1/1/1 each gives 33, so the three percents need not sum to 100. With
     * nothing completed, all are 0.
     */
    val correctPercent get() = ((correctCount / safeCompleted) * 100f).roundToInt()
    val incorrectPercent get() = ((incorrectCount / safeCompleted) * 100f).roundToInt()
    val semicorrectPercent get() = ((semicorrectCount / safeCompleted) * 100f).roundToInt()


}
