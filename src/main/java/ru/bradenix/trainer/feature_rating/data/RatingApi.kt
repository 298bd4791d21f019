/*
 * Retrofit endpoint that loads one page of the mobile rating list, paged by limit and offset and
 * filtered by period.
 */
package ru.bradenix.trainer.feature_rating.data

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface RatingApi {
    @GET("api/v2/train/rating/mobile/")
    suspend fun getRatingByPeriod(@Query("limit") limit: Int, @Query("offset") offset: Int, @Query("period") period: Int): Response<RatingListDto>
}
