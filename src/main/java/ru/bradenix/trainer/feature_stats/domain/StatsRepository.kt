/*
 * Declares the suspending data operations behind the stats feature. These cover subject totals for
 * a user, team or student, recent sessions, monthly training calendars and team pushes, and most
 * are wrapped in Result.
 */
package ru.bradenix.trainer.feature_stats.domain

import ru.bradenix.trainer.coredomain.Result

interface StatsRepository {
    suspend fun getSubjectsStats(): Result<List<SubjectStat>>
    /**
     * Takes an already loaded SubjectStat, so the detailed view is requested from a summary.
     */
    suspend fun getDetailedSubjectStats(subjectStat: SubjectStat): Result<DetailedSubjectStat>
    suspend fun getLastTrains(userId: Int?): Result<List<LastTrainModel>>
    suspend fun getTeamSubjectsStats(
        teamId: Int,
        year: Int,
        month: Int
    ): Result<List<SubjectStat>>
    /**
     * Returns a plain String rather than a Result, so failures are not reported through Result;
     * userId defaults to null.
     */
    suspend fun getUserCurrentMonthTrainDays(
        userId: Int? = null
    ): String
    suspend fun getStudentTeamSubjectsStats(
        studentId: Int,
        year: Int,
        month: Int
    ): Result<List<SubjectStat>>

    suspend fun sendPush(
        teamId: Int,
        memberId: Int?,
        pushTitle: String,
        pushSubtitle: String
    ): Result<Unit>

    suspend fun loadTeamTrainCalendar(
        teamId: Int,
        year: Int,
        month: Int
    ): Result<CalendarModel>

    suspend fun loadStudentTeamTrainCalendar(
        studentId: Int,
        year: Int,
        month: Int
    ): Result<CalendarModel>

    suspend fun loadTrainCalendar(
        userId: Int,
        year: Int,
        month: Int
    ): Result<CalendarModel>
}
