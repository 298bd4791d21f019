/*
 * Wires the streak feature for Dagger by binding the repository interface to its implementation
 * and building the API from the authorized Retrofit instance.
 */
package ru.bradenix.trainer.feature_streak.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

import ru.bradenix.trainer.coredata.di.AuthorizedRetrofit
import ru.bradenix.trainer.feature_streak.data.StreakApi
import ru.bradenix.trainer.feature_streak.data.StreakRepositoryImpl
import ru.bradenix.trainer.feature_streak.domain.StreakRepository

@Module
interface StreakModule {

    @Binds
    fun repo(impl: StreakRepositoryImpl): StreakRepository

    companion object {
        @Provides
        fun api(
            @AuthorizedRetrofit
            retrofit: Retrofit
        ): StreakApi {
            // Retrofit generates the StreakApi implementation from the interface's declarations.
            return retrofit.create(StreakApi::class.java)
        }
    }
}
