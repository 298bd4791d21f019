/*
 * Sits first in both HTTP clients, so its check sees the response after the token interceptor has
 * run further down the chain.
 */
package ru.bradenix.trainer.coredata.network.interceptor

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response
import ru.bradenix.trainer.coredata.BuildConfig
import ru.bradenix.trainer.coredomain.AuthType
import ru.bradenix.trainer.coredomain.EventsFlow
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent

/**
 * Names the app in the User-Agent. An answer that the token is invalid signs the user out:
 * the stored user is cleared, the sign-in sheet is asked for and the error is reported.
 */
class UserAgentInterceptor(
    private val eventsFlow: EventsFlow,
    private val userCleaner: () -> Unit,
    private val metrics: Metrics,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("User-Agent", "Trainer/${BuildConfig.VERSION_NAME} (Android ${Build.VERSION.RELEASE})")
            .build()
        // Requests without Authorization never trigger sign-out, so a signed-out user's 401
        // changes nothing.
        val response = chain.proceed(request)
        // 401 and 503 mean an invalid token, as apiCall maps them too
        if ((response.code == 401 || response.code == 503) && response.request.header("Authorization") != null) {
            // Each rejected call repeats all three steps: three parallel 401s send three
            // SubjectsPage events, and past 16 unread the oldest are dropped.
            userCleaner()
            eventsFlow.sendAuthEvent(AuthType.SubjectsPage)
            metrics.onEvent(
                MetricsEvent.ApiError(request.method, request.url.encodedPath, response.code)
            )
        }
        // The response goes back unchanged, so the caller still sees the error code.
        return response
    }
}
