/*
 * Registers the probnik stats feature with Dagger: the repository interface resolves to its
 * implementation, and the API is built from the authorized Retrofit instance.
 */
package ru.bradenix.trainer.feature_probnikstats.di

import dagger.Binds
import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

import ru.bradenix.trainer.coredata.di.AuthorizedRetrofit
import ru.bradenix.trainer.feature_probnikstats.data.ProbnikStatsApi
import ru.bradenix.trainer.feature_probnikstats.data.ProbnikStatsRepositoryImpl
import ru.bradenix.trainer.feature_probnikstats.domain.ProbnikStatsRepository

@Module
interface ProbnikStatsModule {

    @Binds
    fun repository(impl: ProbnikStatsRepositoryImpl): ProbnikStatsRepository

    companion object {
        /**
         * Kept in the companion because an interface module can hold only abstract bindings, while
         * Retrofit has to build the API proxy at runtime.
         */
        @Provides
        fun api(@AuthorizedRetrofit retrofit: Retrofit): ProbnikStatsApi =
            retrofit.create(ProbnikStatsApi::class.java)
    }
}
