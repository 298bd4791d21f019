/*
 * Retrofit declarations for the student trial-variant endpoint. Both overloads call the same path.
 * One sends only the subject filter and expects a bare list. The other also sends offset and limit
 * and expects the wrapper with max_points.
 */
package ru.bradenix.trainer.feature_probnikstats.data

import retrofit2.http.GET
import retrofit2.http.Query

import retrofit2.Response

interface ProbnikStatsApi {
    @GET("api/v1/student-trial-variant/")
    suspend fun getProbnikStats(
        @Query("subject") subject: Int?
    ): Response<List<ProbnikStatDto>>

    @GET("api/v1/student-trial-variant/")
    suspend fun getProbnikStats(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("subject") subject: Int?
    ): Response<ProbnikStatDtoWrapper>
}
