/*
 * Declares the user operations the app needs: the cached signed-in user, phone and VK sign-in,
 * profile edits, subscription checks and links, the trial and the training streak.
 */
package ru.bradenix.trainer.featureuser.domain.repository

import kotlinx.coroutines.flow.Flow
import ru.bradenix.trainer.coredomain.DemoLessonState
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coredomain.VkCode
import ru.bradenix.trainer.featureuser.domain.model.Captcha
import ru.bradenix.trainer.featureuser.domain.model.SubscriptionInfo
import ru.bradenix.trainer.featureuser.domain.model.User

/** The signed-in user (cached with its token), sign-in, subscriptions and the training streak. */
interface UserRepository {
    /**
     * getUser emits on each change to the cached user; getUserSynchronized is not suspend and
     * returns the current value at once.
     */
    fun getUser(): Flow<User?>
    fun getUserSynchronized(): User?
    suspend fun clearUser()
    suspend fun requestOtp(phone: String, captcha: String, contentDisposition: String): Result<String>
    suspend fun requestCaptcha(phone: String): Result<Captcha>
    suspend fun checkAuthCode(code: String, uid: String, clazz: Int, name: String): Result<User>
    suspend fun updateUserInfo(avatar: String, firstName: String, lastName: String): Result<User>
    suspend fun setUsername(name: String): Result<User>
    /**
     * Two sign-in overloads share clazz and the result: one takes a VkCode, the other a plain
     * string code.
     */
    suspend fun sendVkCode(code: VkCode, clazz: Int): Result<User>
    suspend fun sendVkCode(code: String, clazz: Int): Result<User>
    /**
     * autoCache is true unless a caller passes false.
     */
    suspend fun checkSubscription(autoCache: Boolean = true): Result<SubscriptionInfo>
    suspend fun checkCourseSubscription(): Result<SubscriptionInfo>
    suspend fun getSubscriptionLink(): Result<String>
    suspend fun getCourseSubscriptionLink(phone: String?, subjects: List<Int>): Result<String>
    suspend fun getSubscriptionCost(): Result<Int>
    suspend fun getTrainStreak(): Int
    suspend fun getTrainStreakWeek(): List<Boolean>
    suspend fun startTrial(type: Int)
    /**
     * A flag read as a Flow and set by setEgeTokFormSent; nothing on this interface clears it.
     */
    fun getEgeTokFormSent(): Flow<Boolean>
    suspend fun setEgeTokFormSent()
    suspend fun sendTrialInfo(phone: String, name: String, demoLessonState: DemoLessonState): Result<Unit>
}
