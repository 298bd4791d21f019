/*
 * Declares the Retrofit GET endpoint for a student's monthly training statistics, returning the
 * raw Response so apiCall can check status before the StreakCalendarDto body is used.
 */
package ru.bradenix.trainer.feature_streak.data

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import ru.bradenix.trainer.feature_streak.data.model.StreakCalendarDto

interface StreakApi {

    @GET("api/v1/homework/task/train/statistic/")
    suspend fun trainCalendar(
        @Query("month") month: Int,
        @Query("student_id") studentId: Int,
        @Query("year") year: Int,
    ): Response<StreakCalendarDto>
}
