package ru.bradenix.trainer.feature_teams.data

import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import ru.bradenix.trainer.feature_teams.data.model.RemoveMemberBody
import ru.bradenix.trainer.feature_teams.data.model.SendPushBody
import ru.bradenix.trainer.feature_teams.data.model.TeamDto

/**
 * The user's team (game host). Create and join send the device's push token; a new avatar goes as
 * the multipart file part "avatar", with the text values in the query.
 */
interface TeamsApi {
    @GET("api/v1/team/my")
    suspend fun getMyTeam(): Response<TeamDto>

    @FormUrlEncoded
    @POST("api/v1/team/join")
    suspend fun checkInviteCode(@Field("code") code: String, @Field("fcm_token") token: String): Response<TeamDto>

    @FormUrlEncoded
    @POST("api/v1/team/create")
    suspend fun createTeam(@Field("name") name: String, @Field("fcm_token") token: String): Response<TeamDto>

    @Multipart
    @POST("api/v1/team/create")
    suspend fun createTeam(
        @Query("name") name: String,
        @Query("fcm_token") token: String,
        @Part avatar: MultipartBody.Part,
    ): Response<TeamDto>

    @FormUrlEncoded
    @PATCH("api/v1/team/{team_id}")
    suspend fun updateTeamInfo(@Path("team_id") teamId: Int, @Field("name") name: String): Response<TeamDto>

    @Multipart
    @PATCH("api/v1/team/{team_id}")
    suspend fun updateTeamInfo(
        @Path("team_id") teamId: Int,
        @Query("name") name: String,
        @Part avatar: MultipartBody.Part,
    ): Response<TeamDto>

    @POST("api/v1/team/{team_id}/invite-code")
    suspend fun updateInviteCode(@Path("team_id") teamId: Int): Response<TeamDto>

    @POST("api/v1/team/{team_id}/remove-member")
    suspend fun removeMember(@Path("team_id") teamId: Int, @Body body: RemoveMemberBody): Response<TeamDto>

    @POST("api/v1/team/{team_id}/push")
    suspend fun sendPush(@Path("team_id") teamId: Int, @Body body: SendPushBody): Response<Unit>
}
