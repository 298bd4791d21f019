/*
 * Retrofit endpoint that fetches one account by id, sending offset and limit as query parameters
 * and returning the raw Response.
 */
package ru.bradenix.trainer.feature_egetokaccount.data

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface EgeTokAccountApi {
    @GET("api/v2/tiktok/account/{account_id}/")
    suspend fun getInfo(@Path("account_id") accountId: Int,
                        @Query("offset") offset: Int,
                        @Query("limit") limit: Int): Response<EgeTokAccountInfoDto>
}
