/*
 * Dagger wiring for the training feature: binds the repository and streak updater interfaces to
 * their implementations, and builds TrainApi from the Retrofit instance marked AuthorizedRetrofit.
 */
package ru.bradenix.trainer.featuretrain.di

import dagger.Binds
import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

import ru.bradenix.trainer.coredata.di.AuthorizedRetrofit
import ru.bradenix.trainer.featuretrain.data.TrainApi
import ru.bradenix.trainer.featuretrain.data.TrainRepositoryImpl
import ru.bradenix.trainer.featuretrain.domain.TrainRepository
import ru.bradenix.trainer.featureuser.data.local.StreakWidgetUpdater

@Module
interface TrainModule {

    @Binds
    fun trainRepository(repo: TrainRepositoryImpl): TrainRepository

    @Binds
    fun streakUpdater(impl: StreakWidgetUpdaterImpl): StreakWidgetUpdater

    /**
     * Kept in the companion object so Dagger can call the provider without an instance of the
     * module interface.
     */
    companion object {

        @Provides
        fun trainApi(
            @AuthorizedRetrofit retrofit: Retrofit
        ): TrainApi = retrofit.create(TrainApi::class.java)
    }
}
