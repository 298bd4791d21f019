/*
 * Builds the OkHttp clients and the interceptors they share for the Dagger graph. There are two
 * clients: an unscoped one qualified as "withoutAuth", and an unqualified singleton that also adds
 * AuthInterceptor. Both add interceptors in a fixed order, and OkHttp runs application
 * interceptors in the order they were added. So UserAgentInterceptor sees each request first and
 * its response last, and Chucker sits closest to the network. EventsFlow is provided as one shared
 * instance, so every UserAgentInterceptor built here reports into the same flow.
 */
package ru.bradenix.trainer.coredata.di

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import ru.bradenix.trainer.coredata.EventsFlowImpl
import ru.bradenix.trainer.coredata.network.interceptor.AuthInterceptor
import ru.bradenix.trainer.coredata.network.interceptor.UserAgentInterceptor
import ru.bradenix.trainer.coredomain.EventsFlow
import ru.bradenix.trainer.coredomain.Metrics

@Module
object OkHttpModule {
    @Provides
    fun loggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC)

    @Provides
    fun authInterceptor(@TokenProvider token: () -> String?): AuthInterceptor = AuthInterceptor(token)

    @Provides
    fun chuckerCollector(context: Context): ChuckerCollector = ChuckerCollector(context)

    @Provides
    fun chuckerInterceptor(context: Context, chuckerCollector: ChuckerCollector): ChuckerInterceptor =
        ChuckerInterceptor.Builder(context).collector(chuckerCollector).build()

    @Provides
    fun userAgentInterceptor(
        eventsFlow: EventsFlow,
        @UserCleaner userCleaner: () -> Unit,
        metrics: Metrics,
    ): UserAgentInterceptor = UserAgentInterceptor(eventsFlow, userCleaner, metrics)

    /**
     * As a singleton, every UserAgentInterceptor and any other injection point get the same
     * EventsFlowImpl.
     */
    @Provides
    @Singleton
    fun provideAuthFlow(): EventsFlow = EventsFlowImpl()

    /**
     * This is unscoped, so each injection site gets its own client built from fresh interceptor
     * instances.
     */
    @Provides
    @Named("withoutAuth")
    fun okHttpClient(
        loggerInterceptor: HttpLoggingInterceptor,
        chuckerInterceptor: ChuckerInterceptor,
        userAgentInterceptor: UserAgentInterceptor,
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(userAgentInterceptor)
        .addInterceptor(loggerInterceptor)
        .addInterceptor(chuckerInterceptor)
        .build()

    /**
     * This client has no qualifier, so it is the default OkHttpClient wherever an unqualified one
     * is injected. Auth runs after the user agent step and before logging, so the logged request
     * already carries the auth changes.
     */
    @Provides
    @Singleton
    fun okHttpClientWithAuthInterceptor(
        loggingInterceptor: HttpLoggingInterceptor,
        authInterceptor: AuthInterceptor,
        chuckerInterceptor: ChuckerInterceptor,
        userAgentInterceptor: UserAgentInterceptor,
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(userAgentInterceptor)
        .addInterceptor(authInterceptor)
        .addInterceptor(loggingInterceptor)
        .addInterceptor(chuckerInterceptor)
        .build()
}
