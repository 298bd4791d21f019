/*
 * Creates students and their answers on TestBackend through plain HTTP, and waits on the main
 * looper for components to settle. signUp walks the sign-in calls by hand and returns the id and
 * token, but leaves backend.token unchanged. signIn goes through the user repository and does set
 * backend.token. answer posts as whichever token it is given.
 */
package ru.bradenix.trainer.feature_rating

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import ru.bradenix.trainer.TestBackend
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.featureuser.domain.model.Captcha
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository

/** Students signed up on the stand-in through its sign-in calls, and their answers. */
object StandInStudents {
    private val http = OkHttpClient()

    /**
     * Sends a form-encoded POST and reads the reply as a JSON object. The token is optional; when
     * it is null, no Authorization header is sent.
     */
    private fun post(backend: TestBackend, path: String, token: String?, vararg fields: Pair<String, String>): JSONObject {
        val body = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        val req = Request.Builder().url(backend.server.baseUrl() + path).post(body)
        token?.let { req.header("Authorization", "Token $it") }
        return http.newCall(req.build()).execute().use { JSONObject(it.body!!.string()) }
    }

    /** Signs a new student up by phone; returns (id, token). */
    fun signUp(backend: TestBackend, phone: String, name: String): Pair<Int, String> {
        // The captcha reply carries the uid in its Content-Disposition header. The server's last
        // captcha answer is then sent as the solution.
        val uid = http.newCall(Request.Builder().url(backend.server.baseUrl() + "api/v1/user/captcha").build()).execute()
            .use { it.header("Content-Disposition")!! }
        val call = post(backend, "api/v1/user/call-password", null, "phone_number" to phone, "uid" to uid,
            "code" to backend.server.lastCaptchaAnswer()).getString("uid")
        // The call uid and the code the server issued for this phone complete the sign-up; the
        // reply holds user_id and token.
        val user = post(backend, "api/v1/user/call-password-auth", null, "uid" to call,
            "code" to backend.server.lastCallCode(phone), "first_name" to name)
        return user.getInt("user_id") to user.getString("token")
    }

    /** Sends one answer to a task as the student. */
    fun answer(backend: TestBackend, token: String, task: Int, content: String) {
        post(backend, "api/v1/homework/task/train/answer", token, "task" to "$task", "content" to content)
    }

    /** Signs in through the user repository as the sign-in sheet does; the backend then sends its token. */
    suspend fun signIn(backend: TestBackend, repo: UserRepository, phone: String, name: String): Int {
        val captcha = (repo.requestCaptcha(phone) as Result.Success<Captcha>).data
        val uid = (repo.requestOtp(phone, backend.server.lastCaptchaAnswer(), captcha.contentDisposition) as Result.Success).data
        val user = (repo.checkAuthCode(backend.server.lastCallCode(phone), uid, 11, name) as Result.Success).data
        backend.token = user.token
        return user.id
    }

    /** Runs the main looper (where components work) until [done] holds. */
    fun idleUntil(done: () -> Boolean) {
        // There is a 20 s deadline; a condition that is never met fails with IllegalStateException
        // "timed out".
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Each round advances the main looper's clock by 50 ms, then sleeps 20 ms of real time
            // so work on other threads can post its results.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }
}
