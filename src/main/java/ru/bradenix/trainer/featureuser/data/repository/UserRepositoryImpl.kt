/*
 * Keeps the signed-in user's data in step across the remote UserApi, a local UserDao cache and a
 * Preferences DataStore. The sign-in paths (an OTP code after a captcha, or either of two VK
 * request forms) call the API through apiCall and cache the returned user with premium off, trial
 * date 0 and no course info. They then query subscription status and build the returned user from
 * that status, the stored trial start date and the first course subscription entry. Reads of the
 * cached user attach the trial start date from DataStore. Subscription, streak and calendar
 * methods turn failures into empty or default values, while the link, cost and profile methods
 * pass API errors through.
 */
package ru.bradenix.trainer.featureuser.data.repository

import android.content.Context
import android.util.Base64
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import org.json.JSONObject
import ru.bradenix.trainer.coredata.network.ApiError
import ru.bradenix.trainer.coredata.network.ConnectionChecker
import ru.bradenix.trainer.coredata.network.API_EXCEPTION_RESULT
import ru.bradenix.trainer.coredata.network.apiCall
import ru.bradenix.trainer.coredata.network.toError
import ru.bradenix.trainer.coredomain.DemoLessonState
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coredomain.VkCode
import ru.bradenix.trainer.coredomain.date.DateFormat
import ru.bradenix.trainer.coredomain.date.ThisLocalizedWeek
import ru.bradenix.trainer.coredomain.getOrNull
import ru.bradenix.trainer.featureuser.data.local.StreakWidgetUpdater
import ru.bradenix.trainer.featureuser.data.local.UserDao
import ru.bradenix.trainer.featureuser.data.local.asDatabaseEntity
import ru.bradenix.trainer.featureuser.data.local.asDomain
import ru.bradenix.trainer.featureuser.data.model.CheckAuthRequest
import ru.bradenix.trainer.featureuser.data.model.CourseSubscriptionInfoDto
import ru.bradenix.trainer.featureuser.data.model.CourseSubscriptionLinkRequest
import ru.bradenix.trainer.featureuser.data.model.OtpRequest
import ru.bradenix.trainer.featureuser.data.model.StudentPutRequest
import ru.bradenix.trainer.featureuser.data.model.VkAuthRequest
import ru.bradenix.trainer.featureuser.data.model.asDomain
import ru.bradenix.trainer.featureuser.data.remote.TrialInfoBody
import ru.bradenix.trainer.featureuser.data.remote.UserApi
import ru.bradenix.trainer.featureuser.domain.model.Captcha
import ru.bradenix.trainer.featureuser.domain.model.SubscriptionInfo
import ru.bradenix.trainer.featureuser.domain.model.User
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository
import kotlin.time.Duration.Companion.milliseconds

/**
 * The class keeps no mutable fields of its own: the user lives in userDao and the flags in
 * dataStore, so each read sees the latest writes there. userApi, userDao and getTrialStartDate are
 * internal, so other code in the same module that holds this repository can use them directly.
 */
class UserRepositoryImpl(
    internal val userApi: UserApi,
    internal val userDao: UserDao,
    private val checkConnection: ConnectionChecker,
    private val dataStore: DataStore<Preferences>,
    private val widgetUpdater: StreakWidgetUpdater,
    private val metrics: Metrics,
    private val context: Context,
) : UserRepository {

    /**
     * Each emission from the DAO flow triggers a DataStore read for the trial start date; a null
     * cached user maps to null.
     */
    override fun getUser(): Flow<User?> = userDao.getUser().map { it?.asDomain(getTrialStartDate()) }

    /**
     * runBlocking holds the calling thread until both the DAO read and the DataStore read have
     * completed.
     */
    override fun getUserSynchronized(): User? = runBlocking {
        userDao.getUserSynchronized()?.asDomain(getTrialStartDate())
    }

    override suspend fun clearUser() = userDao.clearUser()

    /**
     * On success only the uid field of the response is returned. checkAuthCode later takes a uid
     * together with the code.
     */
    override suspend fun requestOtp(
        phone: String,
        captcha: String,
        contentDisposition: String
    ): Result<String> {
        val result = apiCall(checkConnection.hasInternet()) {
            userApi.requestOtp(OtpRequest(phone, contentDisposition, captcha))
        }
        // Any exception thrown while mapping the response is reported as ApiError.DataException
        // instead of reaching the caller; the same pattern repeats in the methods below.
        return try {
            when (result) {
                is Result.Success -> Result.Success(result.data.uid)
                is Result.Error -> Result.Error(result.exception)
            }
        } catch (ex: Exception) {
            Result.Error(ApiError.DataException())
        }
    }

    /**
     * Unlike the other calls, this one does not go through apiCall. It checks connectivity itself
     * and works with the raw response so it can read both a header and the body.
     */
    override suspend fun requestCaptcha(phone: String): Result<Captcha> {
        if (!checkConnection.hasInternet())
            return Result.Error(ApiError.NoConnectivityException())
        return try {
            val captchaResponse = userApi.getCaptcha()
            // A missing header gives an empty token rather than a failure.
            val token = captchaResponse.raw().header("content-disposition") ?: ""
            // strip the wrapper characters around the base64 image payload
            val json = JSONObject(captchaResponse.body()?.string().orEmpty())
                .get("image").toString().drop(2).dropLast(1)
            // json is the image string without its first two characters and its last one; for
            // example, a 10-character value leaves 7 characters to decode. Input that is not valid
            // base64 makes decode throw, and the catch below handles it.
            val bytes = Base64.decode(json, Base64.DEFAULT)
            Result.Success(Captcha(token, bytes))
        } catch (ex: Throwable) {
            // Throwable is caught here, not just Exception, so JSON, body-reading and decoding
            // failures all go through toError.
            Result.Error(ex.toError())
        }
    }

    /**
     * The user is cached before checkSubscription runs, so any cache update there that reads
     * getUserSynchronized finds a user to copy.
     */
    override suspend fun checkAuthCode(
        code: String,
        uid: String,
        clazz: Int,
        name: String,
    ): Result<User> {
        val result = apiCall(checkConnection.hasInternet()) {
            userApi.checkAuthRequest(
                CheckAuthRequest(code, uid),
                name,
                clazz,
            )
        }
        return try {
            when (result) {
                is Result.Success -> {
                    val dto = result.data
                    // This first cached copy has premium off, trial date 0 and no course info. The
                    // returned user carries the real values, but the cache keeps this copy unless
                    // a later write, such as checkSubscription's background update of the premium
                    // flag, replaces it.
                    userDao.cacheUser(dto.asDomain(false, 0L, null).asDatabaseEntity())
                    // baseSendVkCode passes 2 here; the argument is the only difference between
                    // the two sign-in flows.
                    startTrial(1)
                    val subscriptionInfo = checkSubscription()
                    // Any failure or missing data counts as not active.
                    val isActive = subscriptionInfo.getOrNull()?.data?.isActive == true
                    // getCourseSubscriptionInfoDto makes another network request, and the course
                    // info is null if that request fails.
                    Result.Success(
                        dto.asDomain(
                            isActive,
                            getTrialStartDate(),
                            getCourseSubscriptionInfoDto(),
                        )
                    )
                }
                is Result.Error -> Result.Error(result.exception)
            }
        } catch (ex: Exception) {
            Result.Error(ApiError.DataException())
        }
    }

    override suspend fun updateUserInfo(
        avatar: String,
        firstName: String,
        lastName: String,
    ): Result<User> {
        // Without a cached user, this returns API_EXCEPTION_RESULT before any network request.
        val user = getUserSynchronized() ?: return API_EXCEPTION_RESULT
        val result = apiCall(checkConnection.hasInternet()) {
            userApi.setUserData(user.id, StudentPutRequest(firstName, lastName))
        }
        return try {
            when (result) {
                is Result.Success -> {
                    // The positional copy arguments replace the first two constructor properties
                    // of User with the server's first_name and last_name. Reordering the
                    // properties of User would change which fields get overwritten.
                    val updatedUser = user.copy(result.data.first_name, result.data.last_name)
                    userDao.cacheUser(updatedUser.asDatabaseEntity())
                    Result.Success(updatedUser)
                }
                is Result.Error -> Result.Error(result.exception)
            }
        } catch (ex: Exception) {
            Result.Error(ApiError.DataException())
        }
    }

    override suspend fun setUsername(name: String): Result<User> {
        // setUsername follows the same flow as updateUserInfo, but it sends the given name as the
        // first name and a fixed one-character string as the last name.
        val user = getUserSynchronized() ?: return API_EXCEPTION_RESULT

        val result = apiCall(checkConnection.hasInternet()) {
            userApi.setUserData(user.id, StudentPutRequest(name, "\u3164"))
        }
        return try {
            when (result) {
                is Result.Success -> {
                    val updatedUser = user.copy(result.data.first_name, result.data.last_name)
                    // The cache stores the names the server returned, not the ones that were sent.
                    userDao.cacheUser(updatedUser.asDatabaseEntity())
                    Result.Success(updatedUser)
                }
                is Result.Error -> Result.Error(result.exception)
            }
        } catch (ex: Exception) {
            Result.Error(ApiError.DataException())
        }
    }

    override suspend fun sendVkCode(code: VkCode, clazz: Int): Result<User> {
        val token = code.accessToken
        val phone = code.phone
        val email = code.email
        val uid = code.vkId
        // Empty or null phone and email are both sent as null instead of empty strings.
        return baseSendVkCode(
            VkAuthRequest(
                phone_number = if (!phone.isNullOrEmpty()) phone else null,
                email = if (!email.isNullOrEmpty()) email else null,
                user_id = uid,
                access_token = token,
            ),
            clazz
        )
    }

    override suspend fun sendVkCode(code: String, clazz: Int): Result<User> {
        // The code-based form sends only the authorization code and a fixed redirect URI; the
        // other fields keep their VkAuthRequest defaults.
        return baseSendVkCode(
            VkAuthRequest(
                code = code,
                redirect_uri = "https://oauth.vk.com/blank.html"
            ),
            clazz
        )
    }

    /**
     * baseSendVkCode uses the same caching and subscription steps as checkAuthCode, with trial
     * type 2.
     */
    private suspend fun baseSendVkCode(body: VkAuthRequest, clazz: Int): Result<User> {
        val result = apiCall(checkConnection.hasInternet()) {
            userApi.sendVkAuth(body, clazz)
        }
        return try {
            when (result) {
                is Result.Success -> {
                    val dto = result.data
                    userDao.cacheUser(dto.asDomain(false, 0L, null).asDatabaseEntity())
                    startTrial(2)
                    val subscriptionInfo = checkSubscription()
                    val isActive = subscriptionInfo.getOrNull()?.data?.isActive == true
                    Result.Success(
                        dto.asDomain(
                            isActive,
                            getTrialStartDate(),
                            getCourseSubscriptionInfoDto(),
                        )
                    )
                }
                is Result.Error -> Result.Error(result.exception)
            }
        } catch (ex: Exception) {
            Result.Error(ApiError.DataException())
        }
    }

    /**
     * checkSubscription never returns Result.Error. Network errors and mapping failures both
     * become Success(SubscriptionInfo.Empty), and fallback ignores its throwable argument.
     */
    override suspend fun checkSubscription(autoCache: Boolean): Result<SubscriptionInfo> {
        val result = apiCall(checkConnection.hasInternet()) {
            userApi.checkSubscription()
        }
        val fallback: (Throwable) -> SubscriptionInfo = { SubscriptionInfo.Empty }
        return try {
            when (result) {
                is Result.Success -> {
                    val info = result.data.apply {
                        if (autoCache)
                            // The cache update runs in a new scope that is not tied to the caller
                            // and is not awaited. It may finish after the result has been
                            // returned, and it does nothing when no user is cached.
                            CoroutineScope(Dispatchers.IO).launch {
                                val user = getUserSynchronized() ?: return@launch
                                userDao.cacheUser(
                                    user.copy(isPremium = this@apply.asDomain().isActive).asDatabaseEntity()
                                )
                            }
                    }.asDomain()
                    Result.Success(info)
                }
                is Result.Error -> Result.Success(fallback(result.exception))
            }
        } catch (ex: Exception) {
            Result.Success(fallback(ApiError.DataException()))
        }
    }

    override suspend fun checkCourseSubscription(): Result<SubscriptionInfo> {
        // A cached user must exist in the DAO; otherwise the method returns API_EXCEPTION_RESULT
        // without a request.
        userDao.getUserSynchronized() ?: return API_EXCEPTION_RESULT
        val result = apiCall(checkConnection.hasInternet()) {
            CheckCourseSubscriptionRequest(this)()
        }
        val fallback: (Throwable) -> SubscriptionInfo = { SubscriptionInfo.Empty }
        return try {
            when (result) {
                is Result.Error -> Result.Success(fallback(result.exception))
                is Result.Success -> {
                    // end_date is parsed as yyyy-MM-dd into epoch milliseconds. A null or
                    // unparsable date becomes 0L, which is always in the past and so yields Empty.
                    val endDate = result.data.end_date?.let { date ->
                        DateFormat.getFormattedDate(
                            dateFormatPattern = "yyyy-MM-dd",
                            date = date
                        )?.time?.milliseconds?.inWholeMilliseconds
                    } ?: 0L
                    // For example, if the parsed end is 1000 ms and now is 2000 ms, the result is
                    // Empty. Otherwise the result is active with the raw end_date string and id
                    // -1.
                    if (endDate < System.currentTimeMillis()) Result.Success(SubscriptionInfo.Empty) else {
                        Result.Success(
                            SubscriptionInfo(
                                endDate = result.data.end_date.orEmpty(),
                                id = -1,
                                isActive = true
                            )
                        )
                    }
                }
            }
        } catch (ex: Exception) {
            Result.Success(fallback(ApiError.DataException()))
        }
    }

    private suspend fun getCourseSubscriptionInfoDto(): CourseSubscriptionInfoDto? {
        // Any failure gives null, and only the first entry of the returned list is used.
        return apiCall(checkConnection) {
            userApi.checkCourseSubscription()
        }.getOrNull()?.data?.firstOrNull()
    }

    /**
     * On success the form_url is returned; API errors are passed through unchanged.
     */
    override suspend fun getSubscriptionLink(): Result<String> {
        val result = apiCall(checkConnection.hasInternet()) {
            userApi.getSubscriptionLink()
        }
        return try {
            when (result) {
                is Result.Success -> Result.Success(result.data.form_url)
                is Result.Error -> Result.Error(result.exception)
            }
        } catch (ex: Exception) {
            Result.Error(ApiError.DataException())
        }
    }

    override suspend fun getCourseSubscriptionLink(
        phone: String?,
        subjects: List<Int>
    ): Result<String> {
        val result = apiCall(checkConnection.hasInternet()) {
            userApi.getCourseSubscriptionLink(
                CourseSubscriptionLinkRequest(phone = phone, subjects = subjects)
            )
        }
        return try {
            when (result) {
                is Result.Success -> Result.Success(result.data.form_url)
                is Result.Error -> Result.Error(result.exception)
            }
        } catch (ex: Exception) {
            Result.Error(ApiError.DataException())
        }
    }

    /**
     * The price comes from price_pro of the entry whose id is 1. If no such entry exists, the
     * result is Success(0), not an error.
     */
    override suspend fun getSubscriptionCost(): Result<Int> {
        val result = apiCall(checkConnection.hasInternet()) {
            userApi.getSubscriptionCost()
        }
        return try {
            when (result) {
                is Result.Success -> Result.Success(result.data.firstOrNull { it.id == 1 }?.price_pro ?: 0)
                is Result.Error -> Result.Error(result.exception)
            }
        } catch (ex: Exception) {
            Result.Error(ApiError.DataException())
        }
    }

    /**
     * The cached user is read inside the apiCall block, so the request starts only after that
     * read.
     */
    override suspend fun getTrainStreak(): Int {
        return apiCall(checkConnection.hasInternet()) {
            val user = userDao.getUserSynchronized()
            userApi.getTrainStreak(user?.id!!)
        }.getOrNull()?.data?.train_streak.apply {
            widgetUpdater.update(this ?: 0)
        } ?: 0
    }

    /**
     * The current month is requested only when the previous-month calendar came back non-null.
     * Previous-month entries come first in the combined list, so the scan reads them in that
     * order.
     */
    override suspend fun getTrainStreakWeek(): List<Boolean> {
        val userId = userDao.getUserSynchronized()?.id
        val previousMonth = apiCall(checkConnection.hasInternet()) {
            PreviousMonthCalendarRequest(userId, this)()
        }.getOrNull()?.data?.calendar
        val currentMonth = previousMonth?.let {
            apiCall(checkConnection.hasInternet()) {
                CurrentMonthCalendarRequest(userId, this)()
            }.getOrNull()?.data?.calendar
        }
        val calendar = previousMonth.orEmpty() + currentMonth.orEmpty()
        return calendar.takeIf { it.isNotEmpty() }?.let { data ->
            // fill the current week day by day, starting from its first day
            val firstDayThisWeek = ThisLocalizedWeek().firstDay
            // Index 0 is the first day of this week. Days without a matching entry stay false, and
            // if the first day is never found, all seven stay false.
            val trainStreakWeek = MutableList(7) { false }
            var match = false
            var counter = 0
            data.forEach { calendar ->
                val (year, month, dayOfMonth) = calendar.date.split("-").map { it.toIntOrNull() }
                if (dayOfMonth == firstDayThisWeek.dayOfMonth
                    && month == firstDayThisWeek.monthValue
                    && year == firstDayThisWeek.year
                ) {
                    match = true
                }
                // Once the first day matches, each following entry fills the next slot. For
                // example, if the match is the 29th entry of a 30-day previous month, the entries
                // for the 29th and 30th and then days 1 to 5 fill indices 0 to 6.
                if (match) {
                    // The eighth entry after the match returns the filled list from the whole
                    // method, because the return leaves the enclosing function.
                    if (counter > trainStreakWeek.size - 1) {
                        match = false
                        return trainStreakWeek
                    }
                    trainStreakWeek[counter] = calendar.train
                    counter++
                }
            }
            trainStreakWeek
        } ?: MutableList(7) { false }
    }

    override suspend fun startTrial(type: Int) {
    }

    /**
     * The result is 0L when no trial start has been stored.
     */
    internal suspend fun getTrialStartDate(): Long {
        return dataStore.data.first()[TRIAL_START] ?: 0L
    }

    /**
     * The flag stays false until setEgeTokFormSent runs; nothing in this class sets it back to
     * false.
     */
    override fun getEgeTokFormSent(): Flow<Boolean> = dataStore.data.map { it[IS_EGE_TOK_FORM_SENT] ?: false }

    override suspend fun setEgeTokFormSent() {
        dataStore.edit {
            it[IS_EGE_TOK_FORM_SENT] = true
        }
    }

    /**
     * The apiCall result is returned as is. The class number comes from metrics, and missing
     * campaign, content or term values are sent as empty strings.
     */
    override suspend fun sendTrialInfo(
        phone: String,
        name: String,
        demoLessonState: DemoLessonState
    ): Result<Unit> {
        return apiCall(checkConnection.hasInternet()) {
            userApi.sendTrialInfo(
                body = TrialInfoBody(
                    name = name,
                    phone_number = phone,
                    number_class = metrics.getUserClass(),
                ),
                utm_campaign = demoLessonState.campaign.orEmpty(),
                utm_content = demoLessonState.content.orEmpty(),
                utm_term = demoLessonState.term.orEmpty(),
            )
        }
    }
}
