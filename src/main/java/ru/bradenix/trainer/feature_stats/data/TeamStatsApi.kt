/*
 * Declares Retrofit endpoints for statistics seen from a team's side: activity calendars and
 * subject performance for a whole team or for one student, each filtered by month and year. The
 * interface also has a call that sends a push notification to a team. The student and team
 * variants return the same DTO types, so one mapping can serve both.
 */
package ru.bradenix.trainer.feature_stats.data

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import ru.bradenix.trainer.feature_stats.data.model.SendPushBody
import ru.bradenix.trainer.feature_stats.data.model.TeamCalendarDayDto
import ru.bradenix.trainer.feature_stats.data.model.TeamSubjectStatsDto

internal interface TeamStatsApi {
    /**
     * The student id goes into the path, while month and year travel as query parameters. The
     * result is a list of TeamCalendarDayDto, the same type the team activity call returns.
     */
    @GET("api/v1/statistic/student_activity/{student_id}")
    suspend fun studentTrainCalendar(
        @Path("student_id") studentId: Int,
        @Query("month") month: Int,
        @Query("year") year: Int
    ): Response<List<TeamCalendarDayDto>>

    @GET("api/v1/statistic/student_performance/{student_id}")
    suspend fun getStudentSubjectStats(
        @Path("student_id") studentId: Int,
        @Query("month") month: Int,
        @Query("year") year: Int
    ): Response<List<TeamSubjectStatsDto>>

    /**
     * Despite sharing its name with StatsApi.trainCalendar, this call takes a team id and returns
     * a list of days, not a single CalendarDto.
     */
    @GET("api/v1/statistic/team_activity/{team_id}")
    suspend fun trainCalendar(
        @Path("team_id") teamId: Int,
        @Query("month") month: Int,
        @Query("year") year: Int
    ): Response<List<TeamCalendarDayDto>>

    @GET("api/v1/statistic/team_performance/{team_id}")
    suspend fun getSubjectStats(
        @Path("team_id") teamId: Int,
        @Query("month") month: Int,
        @Query("year") year: Int
    ): Response<List<TeamSubjectStatsDto>>

    /**
     * The body is serialized by the Retrofit converter that is set up for this interface.
     * Response<Unit> means callers only learn the status of the request.
     */
    @POST("api/v1/team/{team_id}/push")
    suspend fun sendPush(@Path("team_id") teamId: Int, @Body body: SendPushBody): Response<Unit>
}
