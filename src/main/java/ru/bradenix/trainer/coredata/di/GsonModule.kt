/*
 * Supplies Gson and the two things built on it, the Retrofit converter and JsonParser.
 */
package ru.bradenix.trainer.coredata.di

import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import retrofit2.converter.gson.GsonConverterFactory
import ru.bradenix.trainer.coredata.GsonParser
import ru.bradenix.trainer.coredata.JsonParser

@Module
object GsonModule {
    /**
     * Unscoped, so each injection gets a new Gson with default settings.
     */
    @Provides
    fun gson(): Gson = Gson()

    @Provides
    fun gsonConverterFactory(gson: Gson): GsonConverterFactory = GsonConverterFactory.create(gson)

    @Provides
    fun jsonParser(gson: Gson): JsonParser = GsonParser(gson)
}
