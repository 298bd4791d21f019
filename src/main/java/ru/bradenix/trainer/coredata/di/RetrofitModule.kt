/*
 * Builds two Retrofits from the same client and converters, one on BASE_URL and one on
 * GAME_BASE_URL, each made once.
 */
package ru.bradenix.trainer.coredata.di

import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.bradenix.trainer.coredata.BuildConfig
import ru.bradenix.trainer.coredata.network.StringConverterFactory

@Module
object RetrofitModule {
    @Provides
    @Named("baseUrl")
    fun baseUrl(): String = BuildConfig.BASE_URL

    /** GAME_BASE_URL comes without a scheme. */
    @Provides
    @Named("gameBaseUrl")
    fun gameBaseUrl(): String =
        BuildConfig.GAME_BASE_URL.let { if ("://" in it) it else "https://$it" }

    /**
     * Retrofit asks converters in added order and the first that accepts a type wins; Gson accepts
     * every type, so the string converter must come first to be consulted at all.
     */
    @Provides
    @Singleton
    @AuthorizedRetrofit
    fun mainRetrofit(
        client: OkHttpClient,
        @Named("baseUrl") baseUrl: String,
        converterFactory: GsonConverterFactory,
    ): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(StringConverterFactory.create())
        .addConverterFactory(converterFactory)
        .build()

    /**
     * Same setup as the main Retrofit; only the base URL differs.
     */
    @Provides
    @Singleton
    @GameRetrofit
    fun gameRetrofit(
        client: OkHttpClient,
        @Named("gameBaseUrl") gameBaseUrl: String,
        converterFactory: GsonConverterFactory,
    ): Retrofit = mainRetrofit(client, gameBaseUrl, converterFactory)
}
