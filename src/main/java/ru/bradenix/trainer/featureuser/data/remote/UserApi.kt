/*
 * Declares the Retrofit endpoints the user feature calls for training statistics, sign-in,
 * subscriptions, payments and lead forms. Each method is a suspend function returning a Retrofit
 * Response, so an HTTP error status arrives as an unsuccessful Response for the caller to inspect,
 * while network failures are thrown as exceptions. Paths are relative and resolve against the base
 * URL of the Retrofit instance. Kotlin fills in default parameter values before Retrofit builds
 * the request, so those query fields are always sent.
 */
package ru.bradenix.trainer.featureuser.data.remote

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import ru.bradenix.trainer.featureuser.data.model.CheckAuthRequest
import ru.bradenix.trainer.featureuser.data.model.CostDto
import ru.bradenix.trainer.featureuser.data.model.CourseSubscriptionInfoDto
import ru.bradenix.trainer.featureuser.data.model.CourseSubscriptionLinkRequest
import ru.bradenix.trainer.featureuser.data.model.OtpDto
import ru.bradenix.trainer.featureuser.data.model.OtpRequest
import ru.bradenix.trainer.featureuser.data.model.StudentDto
import ru.bradenix.trainer.featureuser.data.model.StudentPutRequest
import ru.bradenix.trainer.featureuser.data.model.SubscriptionInfoDto
import ru.bradenix.trainer.featureuser.data.model.SubscriptionLinkDto
import ru.bradenix.trainer.featureuser.data.model.SubscriptionLinkRequest
import ru.bradenix.trainer.featureuser.data.model.TrialBody
import ru.bradenix.trainer.featureuser.data.model.UserDto
import ru.bradenix.trainer.featureuser.data.model.UserInfoDto
import ru.bradenix.trainer.featureuser.data.model.UserInfoDto2
import ru.bradenix.trainer.featureuser.data.model.VkAuthRequest

interface UserApi {

    /**
     * Fetches one student's month, sent as query fields such as month=3&student_id=7; month and
     * year are plain integers with no range check here.
     */
    @GET("api/v1/homework/task/train/statistic/")
    suspend fun trainCalendar(
        @Query("month")
        month: Int,
        @Query("student_id")
        studentId: Int,
        @Query("year")
        year: Int,
    ):Response<CalendarDto>

    /**
     * The userId replaces {id} in the path, so 7 requests api/v1/student/7/train-streak/.
     */
    @GET("api/v1/student/{id}/train-streak/")
    suspend fun getTrainStreak(
        @Path("id")
        userId:Int
    ):Response<TrainStreakDto>

    /**
     * The body is returned raw and unconverted, so the caller must read and close it.
     */
    @GET("api/v1/user/captcha/")
    suspend fun getCaptcha():Response<ResponseBody>

    /**
     * The VK data goes in the request body, while class and source travel in the query string.
     */
    @POST("api/v1/user/auth/vk/")
    suspend fun sendVkAuth(
        @Body
        data:VkAuthRequest,
        @Query("class")
        clazz:Int,
        @Query("source")
        source:String="trainer_app_android"
    ): Response<UserDto>

    @POST("api/v1/user/call-password/")
    suspend fun requestOtp(
        @Body
        request:OtpRequest,
        @Query("source")
        source:String="trainer_app_android"
    ):Response<OtpDto>

    /**
     * The body carries the check data, and the name is sent as the first_name query field
     * alongside the class.
     */
    @POST("api/v1/user/call-password-auth/")
    suspend fun checkAuthRequest(
        @Body
        request:CheckAuthRequest,
        @Query("first_name")
        name:String,
        @Query("class")
        clazz:Int,
        @Query("source")
        source:String="trainer_app_android"
    ):Response<UserDto>

    @GET("api/v2/subscription/")
    suspend fun checkCourseSubscription(): Response<List<CourseSubscriptionInfoDto>>

    @POST("api/v2/payment/")
    suspend fun getCourseSubscriptionLink(
        @Body
        data: CourseSubscriptionLinkRequest
    ): Response<SubscriptionLinkDto>

    /**
     * With no argument this asks about the TRAIN_PREMIUM type.
     */
    @GET("api/v2/growth-subscription/subscription/")
    suspend fun checkSubscription(
        @Query("type") type: String = "TRAIN_PREMIUM",
    ):Response<SubscriptionInfoDto>

    @GET("api/v1/user/info")
    suspend fun getUserInfo(
        @Query("user_id")
        userId: Int
    ): Response<UserInfoDto2>


    /**
     * The id fills the path, and the request body is sent with PUT; the reply is parsed as a
     * StudentDto.
     */
    @PUT("api/v1/student/{id}/")
    suspend fun setUserData(
        @Path("id")
        id: Int,
        @Body
        data: StudentPutRequest
    ): Response<StudentDto>

    /**
     * Response<Unit> discards any reply body, so only the status matters. Campaign, content and
     * term must be supplied, while source and medium default to android and trainer.
     */
    @POST("api/v2/forms/send/")
    suspend fun sendTrialInfo(
        @Body body: TrialInfoBody,
        @Query("utm_campaign")
        utm_campaign: String,
        @Query("utm_content")
        utm_content: String,
        @Query("utm_term")
        utm_term: String,
        @Query("utm_source")
        utm_source: String = "android",
        @Query("utm_medium")
        utm_medium: String = "trainer",
    ):Response<Unit>

    @GET("api/v2/subscription/info/")
    suspend fun checkUserInfo(): Response<UserInfoDto>

    /**
     * Only auth_type is required. Otherwise a default TrialBody and fixed utm values are sent, and
     * the reply body is ignored.
     */
    @POST("api/v2/payment/trial/")
    suspend fun startTrial(
        @Query("auth_type")
        auth_type:Int,
        @Body
        body: TrialBody = TrialBody(),
        @Query("utm_campaign")
        utm_campaign: String = "trainer_mainpage_test",
        @Query("utm_source")
        utm_source: String = "app",
        @Query("utm_medium")
        utm_medium: String = "android"
    ):Response<Unit>

    /**
     * Called with no argument, this posts a default SubscriptionLinkRequest.
     */
    @POST("api/v2/growth-payment/")
    suspend fun getSubscriptionLink(
        @Body
        data: SubscriptionLinkRequest = SubscriptionLinkRequest()
    ):Response<SubscriptionLinkDto>

    @GET("api/v2/offer/")
    suspend fun getSubscriptionCost(): Response<List<CostDto>>
}
