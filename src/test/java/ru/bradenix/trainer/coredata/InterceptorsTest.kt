/*
 * Runs OkHttpModule's user-agent and auth interceptors in a real OkHttpClient. Its last
 * interceptor answers with a fixed status instead of going to the network, and stores in sent the
 * request as the earlier interceptors left it. Tests then read headers from sent, and for a 401
 * they watch the clear callback and the auth events flow.
 */
package ru.bradenix.trainer.coredata

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.bradenix.trainer.activateAnalytics
import ru.bradenix.trainer.coredata.di.CoreDataModule
import ru.bradenix.trainer.coredata.di.NetworkModule
import ru.bradenix.trainer.coredata.di.OkHttpModule
import ru.bradenix.trainer.coredata.network.MetricsImpl
import ru.bradenix.trainer.coredomain.AuthType

@RunWith(RobolectricTestRunner::class)
class InterceptorsTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>().also { activateAnalytics(it) }
    private var sent: Request? = null

    /** The client as OkHttpModule builds it, answering [code] itself instead of a server. */
    // one metrics store a test, as the app has one
    private val metrics by lazy { MetricsImpl(CoreDataModule.metricsDataStore(context), NetworkModule.mixpanel(context)) }

    /**
     * userAgentInterceptor is added first, so it sees the response after authInterceptor has
     * handled it. The final interceptor never calls proceed, so nothing leaves the process.
     */
    private fun client(token: String?, code: Int, onClear: () -> Unit = {}, events: EventsFlowImpl = EventsFlowImpl()): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(OkHttpModule.userAgentInterceptor(events, onClear, metrics))
            .addInterceptor(OkHttpModule.authInterceptor { token })
            .addInterceptor(Interceptor { chain ->
                sent = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(code).message("").body("{}".toResponseBody()).build()
            })
            .build()
    }

    /**
     * The host is never contacted. The response is closed at once, since only the request matters.
     */
    private fun OkHttpClient.get() = newCall(Request.Builder().url("http://127.0.0.1/api/v1/x/").build()).execute().close()

    @Test
    fun theStoredTokenGoesWithEveryRequest() {
        client("abc", 200).get()
        assertEquals("Token abc", sent!!.header("Authorization"))
        assertTrue(sent!!.header("User-Agent")!!.startsWith("Trainer/"))
        // With a null token, the request must carry no Authorization header at all.
        client(null, 200).get()
        assertNull(sent!!.header("Authorization"))
    }

    @Test
    fun anInvalidTokenAnswerClearsTheUserAndAsksToSignIn() = runBlocking {
        var cleared = 0
        val events = EventsFlowImpl()
        client("abc", 401, { cleared++ }, events).get()
        assertEquals(1, cleared)
        // The 401 also emits SubjectsPage on the events flow. The timeout stops a missing event
        // from hanging the test.
        assertEquals(AuthType.SubjectsPage, withTimeout(2000) { events.receiveAuthEventsAsFlow().first() })
        // Without a token, a 401 must not call the clear callback again, so the count stays at 1.
        client(null, 401, { cleared++ }).get()
        assertEquals(1, cleared)
    }
}
