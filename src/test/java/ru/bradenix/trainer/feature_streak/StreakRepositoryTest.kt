package ru.bradenix.trainer.feature_streak

import java.time.Clock
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.bradenix.trainer.TestBackend
import ru.bradenix.trainer.coredata.network.ApiError
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.feature_streak.data.StreakRepositoryImpl
import ru.bradenix.trainer.feature_streak.di.StreakModule_Companion_ApiFactory
import ru.bradenix.trainer.feature_streak.domain.StreakCalendarModel

/** Signs a new user in on the stand-in (captcha, call, code), sets its token and returns its id. */
fun TestBackend.signIn(phone: String = "79990001122"): Int {
    val http = OkHttpClient()
    fun call(path: String, post: Boolean = false) = http.newCall(Request.Builder().url(server.baseUrl() + path)
        .apply { if (post) post(ByteArray(0).toRequestBody()) }.build()).execute()
    val uid = call("api/v1/user/captcha").header("Content-Disposition")!!
    val callUid = JSONObject(call("api/v1/user/call-password?phone_number=$phone&code=${server.lastCaptchaAnswer()}&uid=${uid.replace("\"", "")}", true).body!!.string()).getString("uid")
    val user = JSONObject(call("api/v1/user/call-password-auth?uid=$callUid&code=${server.lastCallCode(phone)}", true).body!!.string())
    token = user.getString("token")
    return user.getInt("user_id")
}

/** Records one answer of the signed-in user on each given day. */
fun TestBackend.trainOn(vararg days: LocalDate) = days.forEach { day ->
    server.setClock(Clock.fixed(day.atTime(12, 0).toInstant(ZoneOffset.UTC), ZoneOffset.UTC))
    OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "api/v1/homework/task/train/answer?task=1001&content=а")
        .header("Authorization", "Token $token").post(ByteArray(0).toRequestBody()).build()).execute().close()
}

@RunWith(RobolectricTestRunner::class)
class StreakRepositoryTest {
    @Test
    fun theCalendarMarksTheServersTrainedDaysOfEachMonth() = TestBackend().use { backend ->
        val id = backend.signIn()
        backend.trainOn(LocalDate.of(2024, 9, 30), LocalDate.of(2024, 10, 1), LocalDate.of(2024, 10, 2))
        val repository = StreakRepositoryImpl(StreakModule_Companion_ApiFactory.api(backend.retrofit), backend.checker)
        fun trained(month: Int) = runBlocking { (repository.loadStreakCalendar(id, 2024, month) as Result.Success).data }
            .calendar.filter { it.train }.map { it.date }
        assertEquals(listOf("2024-09-30"), trained(9))
        assertEquals(listOf("2024-10-01", "2024-10-02"), trained(10))
    }

    @Test
    fun signedOutGetsTheDemoOnlyWhenTheCallSucceeds() = TestBackend().use { backend ->
        val repository = StreakRepositoryImpl(StreakModule_Companion_ApiFactory.api(backend.retrofit), backend.checker)
        val demo = runBlocking { repository.loadStreakCalendar(-1, 2024, 10) } as Result.Success
        assertEquals(StreakCalendarModel.Demo, demo.data)
        assertTrue(demo.data.isDemo)
        backend.online = false
        val offline = runBlocking { repository.loadStreakCalendar(-1, 2024, 10) } as Result.Error
        assertTrue(offline.exception is ApiError.NoConnectivityException)
    }
}
