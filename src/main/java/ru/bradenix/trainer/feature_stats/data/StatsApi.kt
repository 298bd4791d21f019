/*
 * Declares Retrofit endpoints for the signed-in student's own statistics: per-subject performance,
 * per-task-number detail, recent trainings and a monthly training calendar. Every method is a
 * suspend function that returns a Response, so callers check the status code and the body
 * themselves.
 */
package ru.bradenix.trainer.feature_stats.data

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import ru.bradenix.trainer.feature_stats.data.model.CalendarDto
import ru.bradenix.trainer.feature_stats.data.model.DetailedSubjectStatItemDto
import ru.bradenix.trainer.feature_stats.data.model.LastTrainDto
import ru.bradenix.trainer.feature_stats.data.model.SubjectStatsDto

internal interface StatsApi {
    @GET("api/v2/academic-performance/by-subjects/")
    suspend fun getSubjectStats(): Response<List<SubjectStatsDto>>

    /**
     * This path begins with a slash, so Retrofit resolves it from the host root and ignores any
     * path prefix in the base URL. The other paths here are resolved relative to the base URL.
     */
    @GET("/api/v2/academic-performance/{subject_id}/task-number/")
    suspend fun getDetailedSubjectStats(
        @Path("subject_id") subjectId: Int,
        @Query("student_id") studentId: Int
    ): Response<List<DetailedSubjectStatItemDto>>

    /**
     * When the caller omits exam, "ege" is sent.
     */
    @GET("api/v1/student-trainer/")
    suspend fun getLastTrains(@Query("exam") exam: String = "ege"): Response<List<LastTrainDto>>

    /**
     * month and year are sent as plain integers. Which range counts as a valid month is decided by
     * the server, not here.
     */
    @GET("api/v1/homework/task/train/statistic/")
    suspend fun trainCalendar(
        @Query("month") month: Int,
        @Query("student_id") studentId: Int,
        @Query("year") year: Int
    ): Response<CalendarDto>
}
