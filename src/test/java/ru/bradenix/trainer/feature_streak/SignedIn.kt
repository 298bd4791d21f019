package ru.bradenix.trainer.feature_streak

import android.os.Looper
import java.time.Clock
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import ru.bradenix.trainer.TestBackend
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.feature_rating.StandInStudents
import ru.bradenix.trainer.featureuser.data.repository.UserRepositoryImpl
import ru.bradenix.trainer.featureuser.di.UserModule
import ru.bradenix.trainer.featureuser.domain.model.Captcha
import ru.bradenix.trainer.featureuser.userRepository

/** The (given or a new) user repository signed in by phone (captcha → call → code); its token feeds the interceptor. */
fun TestBackend.signedInUsers(phone: String = "9005550101", users: UserRepositoryImpl = userRepository()): UserRepositoryImpl = users.also { repo ->
    runBlocking {
        // Each cast throws ClassCastException if the step returned an error, so the test fails at
        // the step that broke and not at a later one.
        val captcha = (repo.requestCaptcha(phone) as Result.Success<Captcha>).data
        // The answer the server last issued for the captcha and the captcha's contentDisposition
        // go back with the call request.
        val uid = (repo.requestOtp(phone, server.lastCaptchaAnswer(), captcha.contentDisposition) as Result.Success).data
        repo.checkAuthCode(server.lastCallCode(phone), uid, 11, "Ivan")
    }
    // provideToken returns a reader over the user DAO, and it is invoked at once: the backend
    // keeps a snapshot of the token taken after sign-in.
    token = UserModule.provideToken(repo.userDao)()
}

/** One answer of the signed-in user on each given day (the stand-in's clock is moved there and back). */
fun TestBackend.trainOn(vararg days: LocalDate) {
    // The instant is noon of the day in the system zone, the same zone the fixed clock reports, so
    // the server's local date is that day.
    days.forEach { day ->
        server.setClock(Clock.fixed(day.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault()))
        // token!! throws if no sign-in ran first.
        StandInStudents.answer(this, token!!, 1001, "а")
    }
    // The real clock is restored afterwards so later requests are not stamped with the last
    // trained day.
    server.setClock(Clock.systemDefaultZone())
}

/** Runs main-looper work until the condition holds; network answers come back from other threads. */
fun waitUntil(condition: () -> Boolean) {
    // At most 3000 rounds, with at least 30 s of real sleeping in total, before the test fails.
    repeat(3000) {
        // idleFor moves the main looper's clock on by 50 ms and runs the work posted for that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (condition()) return
        // The real sleep gives background threads time to deliver network results to the looper.
        Thread.sleep(10)
    }
    fail("condition not reached")
}
