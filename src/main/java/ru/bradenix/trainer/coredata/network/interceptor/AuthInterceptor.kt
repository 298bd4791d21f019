/*
 * Signs requests with the stored token.
 */
package ru.bradenix.trainer.coredata.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the stored user's token to every request; a signed-out user's requests go without it.
 */
class AuthInterceptor(private val token: () -> String?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Read per request, so sign-in or sign-out applies from the next call.
        val token = token() ?: return chain.proceed(chain.request())
        // A token abc goes out as "Token abc".
        return chain.proceed(
            chain.request().newBuilder().header("Authorization", "Token $token").build()
        )
    }
}
