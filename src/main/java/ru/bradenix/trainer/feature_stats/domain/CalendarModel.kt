/*
 * Holds one month of trained days, plus a lazily built demo month that isDemo compares against by
 * equality.
 */
package ru.bradenix.trainer.feature_stats.domain

import java.time.LocalDate

/**
 * One month of the trained-days calendar: [trainDays] trained days and [trainTasks] solved tasks,
 * [calendar] the days ("yyyy-MM-dd") with their trained flag.
 */
data class CalendarModel(
    val trainDays: Int,
    val trainTasks: Int,
    val calendar: List<DayModel>,
) {
    fun isDemo() = this == demo

    companion object {
        /** Placeholder month shown to a signed-out user: every other day of this month trained. */
        val demo by lazy {
            val first = LocalDate.now().withDayOfMonth(1)
            // Even day indices count as trained: a 31-day month has indices 0 to 30 and so 16
            // trained days, and a 30-day month has 15.
            val days = (0 until first.lengthOfMonth()).map { DayModel(first.plusDays(it.toLong()).toString(), it % 2 == 0) }
            CalendarModel(days.count { it.trained }, 96, days)
        }
    }
}
