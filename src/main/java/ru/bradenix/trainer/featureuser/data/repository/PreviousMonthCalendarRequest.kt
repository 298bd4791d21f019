/*
 * Fetches the user's training calendar for the month before the current one.
 */
package ru.bradenix.trainer.featureuser.data.repository

import java.time.YearMonth

class PreviousMonthCalendarRequest(private val userId: Int?, private val impl: UserRepositoryImpl) {
    suspend operator fun invoke() = userId?.let {
        // minusMonths also rolls the year back, so a call in January requests December of the
        // prior year.
        val previousMonth = YearMonth.now().minusMonths(1)
        return@let impl.userApi.trainCalendar(previousMonth.monthValue, it, previousMonth.year)
    }!!
}
