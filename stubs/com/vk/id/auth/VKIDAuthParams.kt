// Stand-in for the VK ID SDK (com.vk.id:vkid, not served here): the sign-in callback and parameters.
package com.vk.id.auth

import com.vk.id.AccessToken
import com.vk.id.VKIDAuthFail

interface VKIDAuthCallback {
    fun onAuth(accessToken: AccessToken)
    fun onAuthCode(data: AuthCodeData, isCompletion: Boolean) {}
    fun onFail(fail: VKIDAuthFail)
}

class AuthCodeData(val code: String, val deviceId: String)

enum class Prompt { BLANK, LOGIN, CONSENT }

/**
 * Holds only prompt and theme, unlike VK ID's, which also takes scopes.
 */
class VKIDAuthParams private constructor(val prompt: Prompt, val theme: Theme?) {
    enum class Theme { Light, Dark }

    class Builder {
        var prompt = Prompt.BLANK
        var theme: Theme? = null
        fun build() = VKIDAuthParams(prompt, theme)
    }
}

fun VKIDAuthParams(initializer: VKIDAuthParams.Builder.() -> Unit) = VKIDAuthParams.Builder().apply(initializer).build()
