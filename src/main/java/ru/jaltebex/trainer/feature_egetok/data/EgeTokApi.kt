/*
 * Declares the Retrofit endpoints for toks: fetching them in bulk, by id or at random, reading and
 * posting comments, liking, reposting and saving chosen subjects. Each call is a suspend function
 * returning the raw Response, so callers check the status and body themselves instead of catching
 * an exception on an error status.
 */
package ru.jaltebex.trainer.feature_egetok.data

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface EgeTokApi {
    @GET("api/v2/tiktok/")
    suspend fun getToks(): Response<List<EgeTokDto>>

    @GET("api/v2/tiktok/{id}/")
    suspend fun getTokById(@Path("id") egeTokId: Int, @Query("device_id") deviceId: String): Response<EgeTokDto>

    /**
     * Each list element becomes a repeated query parameter, and a null list leaves that filter out
     * of the request.
     */
    @GET("api/v2/tiktok/random/")
    suspend fun getRandomTok(@Query("subject_ids") subject_ids: List<Int>?, @Query("task_number_ids") task_number_ids: List<Int>?, @Query("device_id") deviceId: String): Response<EgeTokDto>

    @GET("api/v2/tiktok/view-comments/{tiktok_id}/")
    suspend fun getComments(@Path("tiktok_id") tiktokId: Int): Response<List<CommentDto>>

    @Multipart
    @POST("api/v2/tiktok/like/")
    suspend fun like(@Part("tiktok_id") tokId: Int): Response<EgeTokDto>

    @Multipart
    @POST("api/v2/tiktok/comments/{tiktok_id}/")
    suspend fun sendComment(
        @Path("tiktok_id") tiktokId: Int,
        @Part("parent_comment") parentId: Int?,
        @Part("content") content: String
    ): Response<List<CommentDto>>

    @Multipart
    @POST("api/v2/tiktok/repost/")
    suspend fun repost(@Part("tiktok_id") tokId: Int): Response<EgeTokDto>

    @PATCH("api/v2/tiktok/available_subject/")
    suspend fun applySubjectSelection(@Body body: SubjectSelectionBody): Response<Unit>
}
