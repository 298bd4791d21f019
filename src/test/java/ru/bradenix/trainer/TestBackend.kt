/*
 * Builds for one test the same interceptor chain and Retrofit instances that the app's DI modules
 * produce, pointed at a StandInServer on the loopback. The token and online fields are live hooks:
 * the auth interceptor reads token on every request, the callback given to userAgentInterceptor
 * sets it to null, and checker returns online at call time. Both Retrofit instances share one
 * OkHttpClient, so they send the same headers and handle errors the same way. close() stops the
 * server.
 */
package ru.bradenix.trainer

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import retrofit2.Retrofit
import ru.bradenix.trainer.coredata.EventsFlowImpl
import ru.bradenix.trainer.coredata.di.CoreDataModule
import ru.bradenix.trainer.coredata.di.GsonModule
import ru.bradenix.trainer.coredata.di.NetworkModule
import ru.bradenix.trainer.coredata.di.OkHttpModule
import ru.bradenix.trainer.coredata.di.RetrofitModule
import ru.bradenix.trainer.coredata.network.ConnectionChecker
import ru.bradenix.trainer.coredata.network.MetricsImpl
import server.StandInServer

/**
 * The backend stand-in on a free loopback port and the network stack as the Dagger graph builds it
 * (OkHttpModule, RetrofitModule, GsonModule), for tests that run below App. Stop it after the test.
 */
class TestBackend(var token: String? = null) : AutoCloseable {
    val context: Context = ApplicationProvider.getApplicationContext<Context>().also { activateAnalytics(it) }
    val server: StandInServer = StandInServer(0).start()
    val events = EventsFlowImpl()
    val metrics = metricsOf(context)
    var online = true
    val checker = object : ConnectionChecker { override fun hasInternet() = online }

    /**
     * The interceptors go in the order of okHttpClientWithAuthInterceptor's parameters. The
     * lambdas capture this instance, so a later change to token changes what the next request
     * sends.
     */
    private val client = OkHttpModule.okHttpClientWithAuthInterceptor(
        OkHttpModule.loggingInterceptor(),
        OkHttpModule.authInterceptor { token },
        OkHttpModule.chuckerInterceptor(context, OkHttpModule.chuckerCollector(context)),
        OkHttpModule.userAgentInterceptor(events, { token = null }, metrics),
    )
    private val converter = GsonModule.gsonConverterFactory(GsonModule.gson())

    /** `@AuthorizedRetrofit` */
    val retrofit: Retrofit = RetrofitModule.mainRetrofit(client, server.baseUrl(), converter)

    /** `@GameRetrofit` (both hosts are the one stand-in) */
    val gameRetrofit: Retrofit = RetrofitModule.gameRetrofit(client, server.baseUrl(), converter)

    override fun close() = server.stop()

    private companion object {
        /** One metrics store a data folder, as the app keeps one (two on one file make DataStore throw). */
        private val metrics = mutableMapOf<String, MetricsImpl>()

        // Keyed by the data folder path, so every TestBackend whose context has the same filesDir
        // reuses one MetricsImpl and never opens the DataStore file a second time.
        fun metricsOf(context: Context) = metrics.getOrPut(context.filesDir.path) {
            MetricsImpl(CoreDataModule.metricsDataStore(context), NetworkModule.mixpanel(context))
        }
    }
}
