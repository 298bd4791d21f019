/*
 * Builds both stats Retrofit APIs, each from the Retrofit instance chosen by its qualifier
 * annotation.
 */
package ru.bradenix.trainer.feature_stats.di

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import ru.bradenix.trainer.coredata.di.AuthorizedRetrofit
import ru.bradenix.trainer.coredata.di.GameRetrofit
import ru.bradenix.trainer.feature_stats.data.StatsApi
import ru.bradenix.trainer.feature_stats.data.TeamStatsApi

/** The student's statistics come from the main host, the team statistics from the game host. */
@Module
internal object StatsNetworkModule {
    @Provides
    fun statsApi(@AuthorizedRetrofit retrofit: Retrofit): StatsApi = retrofit.create(StatsApi::class.java)

    /**
     * TeamStatsApi shares the GameRetrofit instance's setup, not the AuthorizedRetrofit one.
     */
    @Provides
    fun teamStatsApi(@GameRetrofit retrofit: Retrofit): TeamStatsApi = retrofit.create(TeamStatsApi::class.java)
}
