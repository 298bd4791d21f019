package ru.bradenix.trainer.feature_rating

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import ru.bradenix.trainer.TestBackend

/** Students signed up on the stand-in through its sign-in calls, and their answers. */
object StandInStudents {
    private val http = OkHttpClient()

    private fun post(backend: TestBackend, path: String, token: String?, vararg fields: Pair<String, String>): JSONObject {
        val body = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        val req = Request.Builder().url(backend.server.baseUrl() + path).post(body)
        token?.let { req.header("Authorization", "Token $it") }
        return http.newCall(req.build()).execute().use { JSONObject(it.body!!.string()) }
    }

    /** Signs a new student up by phone; returns (id, token). */
    fun signUp(backend: TestBackend, phone: String, name: String): Pair<Int, String> {
        val uid = http.newCall(Request.Builder().url(backend.server.baseUrl() + "api/v1/user/captcha").build()).execute()
            .use { it.header("Content-Disposition")!! }
        val call = post(backend, "api/v1/user/call-password", null, "phone_number" to phone, "uid" to uid,
            "code" to backend.server.lastCaptchaAnswer()).getString("uid")
        val user = post(backend, "api/v1/user/call-password-auth", null, "uid" to call,
            "code" to backend.server.lastCallCode(phone), "first_name" to name)
        return user.getInt("user_id") to user.getString("token")
    }

    /** Sends one answer to a task as the student. */
    fun answer(backend: TestBackend, token: String, task: Int, content: String) {
        post(backend, "api/v1/homework/task/train/answer", token, "task" to "$task", "content" to content)
    }
}
