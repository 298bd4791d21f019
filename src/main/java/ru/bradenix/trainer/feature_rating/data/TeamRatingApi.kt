/*
 * Retrofit endpoints for team ratings, paged by limit and offset, plus the team at api/v1/team/my;
 * the Response wrappers leave HTTP status checks to callers.
 */
package ru.bradenix.trainer.feature_rating.data

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface TeamRatingApi {
    @GET("api/v1/team")
    suspend fun getRatingByPeriod(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("week") week: Boolean,
        @Query("month") month: Boolean
    ): Response<List<TeamRatingDto>>

    @GET("api/v1/team/my")
    suspend fun getMyTeam() : Response<SimpleTeamInfoDto>
}
