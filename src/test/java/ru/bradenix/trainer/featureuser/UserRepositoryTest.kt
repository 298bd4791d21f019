/*
 * Checks UserRepositoryImpl against a TestBackend. It covers phone and VK sign-in, sign-out,
 * subscription status, streaks, and behaviour offline or with a token the server refuses. withRepo
 * builds a fresh backend and repository per test and runs the body as a Fixture receiver in
 * runBlocking. signInByPhone follows the captcha, call and code order and then copies the cached
 * token into the backend, so later calls are authorized.
 */
package ru.bradenix.trainer.featureuser

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.bradenix.trainer.TestBackend
import ru.bradenix.trainer.coredata.network.ApiError
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coredomain.VkCode
import ru.bradenix.trainer.featureuser.data.local.StreakWidgetUpdater
import ru.bradenix.trainer.featureuser.data.local.UserDao
import ru.bradenix.trainer.featureuser.data.repository.UserRepositoryImpl
import ru.bradenix.trainer.featureuser.di.UserModule
import ru.bradenix.trainer.featureuser.domain.model.Captcha
import ru.bradenix.trainer.featureuser.domain.model.User

/** The user repository against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {
    private val phone = "9001234567"
    /**
     * The test's widget updater stores the last streak count here, so a test can compare it with
     * the repository's streak.
     */
    private var widgetStreak: Int? = null

    private class Fixture(val backend: TestBackend, val repo: UserRepositoryImpl) {
        /**
         * The dao is read from the repository itself, so token reads see what the repository
         * cached.
         */
        val dao: UserDao get() = repo.userDao
    }

    private fun withRepo(block: suspend Fixture.() -> Unit) = TestBackend().use { backend ->
        val widget = object : StreakWidgetUpdater { override suspend fun update(count: Int) { widgetStreak = count } }
        runBlocking { Fixture(backend, backend.userRepository(widget)).block() }
    }

    /** Captcha → call → code, as the sign-in sheet does; the token provider then feeds the interceptor. */
    private suspend fun Fixture.signInByPhone(): Result<User> {
        val captcha = (repo.requestCaptcha(phone) as Result.Success<Captcha>).data
        // The OTP request needs the answer the server expects for the captcha just fetched, plus
        // that captcha's contentDisposition.
        val uid = (repo.requestOtp(phone, backend.server.lastCaptchaAnswer(), captcha.contentDisposition) as Result.Success).data
        return repo.checkAuthCode(backend.server.lastCallCode(phone), uid, 11, "Ivan").also {
            // The token is copied after checkAuthCode, even on failure; with nothing cached it is
            // null.
            backend.token = UserModule.provideToken(dao)()
        }
    }

    @Test
    fun phoneSignInCachesTheUserWithItsToken() = withRepo {
        val user = (signInByPhone() as Result.Success).data
        assertEquals("Ivan", user.firstName)
        assertFalse(user.isPremium)
        assertEquals(backend.server.tokenOf(user.id), repo.getUserSynchronized()?.token)
        assertEquals(user.id, repo.getUser().first()?.id)
    }

    @Test
    fun aWrongCaptchaOrCodeIsRefusedAndNothingIsCached() = withRepo {
        val captcha = (repo.requestCaptcha(phone) as Result.Success<Captcha>).data
        // A wrong answer is refused, and a new captcha is fetched before the correct attempt.
        assertTrue(repo.requestOtp(phone, "wrong", captcha.contentDisposition) is Result.Error)
        val fresh = (repo.requestCaptcha(phone) as Result.Success<Captcha>).data
        val uid = (repo.requestOtp(phone, backend.server.lastCaptchaAnswer(), fresh.contentDisposition) as Result.Success).data
        // A wrong call code yields an ApiError and leaves no user cached.
        val refused = repo.checkAuthCode("0000", uid, 11, "Ivan") as Result.Error
        assertTrue(refused.exception is ApiError)
        assertNull(repo.getUserSynchronized())
    }

    @Test
    fun vkSignInInBothFormsCachesTheUser() = withRepo {
        // The one-tap form takes a VkCode; the web form below takes a code string. Both cache the
        // returned user.
        val oneTap = (repo.sendVkCode(VkCode("vk-token", 42L, "", "a@example.org"), 10) as Result.Success).data
        assertEquals(oneTap.id, repo.getUserSynchronized()?.id)
        // Clearing between the two forms makes the second check show that the web sign-in alone
        // cached the user.
        repo.clearUser()
        val web = (repo.sendVkCode("vk-code", 10) as Result.Success).data
        assertEquals(backend.server.tokenOf(web.id), repo.getUserSynchronized()?.token)
    }

    @Test
    fun signOutClearsTheUserAndItsToken() = withRepo {
        signInByPhone()
        repo.clearUser()
        assertNull(repo.getUser().first())
        // Sign-out removes the token from the dao as well as the user.
        assertNull(UserModule.provideToken(dao)())
    }

    @Test
    fun subscriptionStatusComesFromTheServerAndIsCachedOnTheUser() = withRepo {
        val user = (signInByPhone() as Result.Success).data
        assertFalse((repo.checkSubscription() as Result.Success).data.isActive)
        assertFalse((repo.checkCourseSubscription() as Result.Success).data.isActive)
        backend.server.markPremium(user.id)
        assertTrue((repo.checkSubscription() as Result.Success).data.isActive)
        assertTrue((repo.checkCourseSubscription() as Result.Success).data.isActive)
        // The premium flag reaches the cached user asynchronously, so this polls up to 50 times,
        // 20 ms apart, about 1 s in all.
        repeat(50) { if (repo.getUserSynchronized()?.isPremium != true) delay(20) }
        assertTrue(repo.getUserSynchronized()!!.isPremium)
    }

    @Test
    fun streakAndWeekAreReadForTheUserAndShownOnTheWidget() = withRepo {
        signInByPhone()
        // Reading the streak pushes the same count to the widget.
        assertEquals(repo.getTrainStreak(), widgetStreak)
        // The week always has seven entries.
        assertEquals(7, repo.getTrainStreakWeek().size)
    }

    @Test
    fun noConnectionAndAnExpiredTokenAreErrors() = withRepo {
        signInByPhone()
        backend.online = false
        // Offline, a request fails with NoConnectivityException, while checkSubscription still
        // returns Success with an inactive status.
        assertTrue((repo.requestCaptcha(phone) as Result.Error).exception is ApiError.NoConnectivityException)
        assertFalse((repo.checkSubscription() as Result.Success).data.isActive)
        backend.online = true
        // A token the server doesn't accept makes the next authorized call fail.
        backend.token = "0".repeat(40)
        assertTrue(repo.updateUserInfo("", "Petr", "Petrov") is Result.Error)
        assertNull(backend.token) // the interceptor's user cleaner signed out
        backend.online = false
        // Offline and signed out, the streak reads as 0 instead of an error.
        assertEquals(0, repo.getTrainStreak())
    }
}
