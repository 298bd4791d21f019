/*
 * Contract for loading one user's streak calendar for a given year and month.
 */
package ru.bradenix.trainer.feature_streak.domain

import ru.bradenix.trainer.coredomain.Result

interface StreakRepository {

    suspend fun loadStreakCalendar(userId: Int, year: Int, month: Int): Result<StreakCalendarModel>
}
