// Stand-in for the VK ID SDK (com.vk.id:vkid, not served here): no real VK sign-in happens.
// authorize() answers at once with the token of a local test account, which the backend stand-in
// (stubs/server, POST api/v1/user/auth/vk/) signs in like any VK user.
package com.vk.id

import android.content.Context
import com.vk.id.auth.VKIDAuthCallback
import com.vk.id.auth.VKIDAuthParams

class VKID private constructor() {
    suspend fun authorize(callback: VKIDAuthCallback, params: VKIDAuthParams = VKIDAuthParams {}) {
        callback.onAuth(AccessToken(TEST_TOKEN, TEST_USER_ID, VKIDUser(phone = null, email = TEST_EMAIL)))
    }

    companion object {
        const val TEST_TOKEN = "vk-test-token"
        const val TEST_USER_ID = 100001L
        const val TEST_EMAIL = "vk.test@example.com"

        val instance: VKID by lazy { VKID() }

        /**
         * init has an empty body here, while in the VK ID SDK it sets the SDK up before instance
         * is used.
         */
        fun init(context: Context) {}
    }
}

class AccessToken(val token: String, val userID: Long, val userData: VKIDUser)

class VKIDUser(val phone: String?, val email: String?)

sealed class VKIDAuthFail(val description: String) {
    class Canceled(description: String) : VKIDAuthFail(description)
}
