/*
 * Fetches the user's training calendar for the month and year in which the call runs.
 */
package ru.bradenix.trainer.featureuser.data.repository

import java.time.YearMonth

class CurrentMonthCalendarRequest(private val userId: Int?, private val impl: UserRepositoryImpl) {
    /**
     * A null userId, or a null API result, throws through the trailing !!.
     */
    suspend operator fun invoke() = userId?.let {
        val yearMonth = YearMonth.now()
        return@let impl.userApi.trainCalendar(yearMonth.monthValue, it, yearMonth.year)
    }!!
}
