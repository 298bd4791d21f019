/*
 * Domain view of a month's streak calendar, plus a lazily built demo calendar for the current
 * month.
 */
package ru.bradenix.trainer.feature_streak.domain

import java.time.YearMonth

data class StreakCalendarModel(
    val trainDays: Int,
    val trainTasks: Int,
    val calendar: List<StreakDayModel>
) {
    /**
     * Uses data-class equality, so any model with identical fields also counts as the demo.
     */
    val isDemo: Boolean
        get() = this == Demo

    companion object {
        private fun Int.pad(): String = toString().padStart(2, '0')

        /**
         * Built once on first access, so its month stays fixed after that.
         */
        val Demo by lazy {
            val yearMonth = YearMonth.now()

            val trainDays = listOf(1, 2, 4, 5, 7, 9, 10, 11, 12, 13, 14, 16, 17, 18, 20, 22, 23, 24, 25, 26, 28, 30)

            val calendar = List(yearMonth.lengthOfMonth()) { index ->
                val day = index + 1
                StreakDayModel(
                    date = "${yearMonth.year}-${yearMonth.monthValue.pad()}-${day.pad()}",
                    train = day in trainDays
                )
            }

            // Counted from the generated days, which gives 22 in 30- or 31-day months and 21 in
            // 28- or 29-day months.
            val trainDayCount = calendar.count { it.train }

            StreakCalendarModel(
                trainDays = trainDayCount,
                trainTasks = 2222,
                calendar = calendar
            )
        }
    }
}
