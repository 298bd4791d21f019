/*
 * Provides the two rating APIs from differently qualified Retrofit instances: RatingApi from
 * AuthorizedRetrofit, TeamRatingApi from GameRetrofit.
 */
package ru.bradenix.trainer.feature_rating.di

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

import ru.bradenix.trainer.coredata.di.AuthorizedRetrofit
import ru.bradenix.trainer.coredata.di.GameRetrofit
import ru.bradenix.trainer.feature_rating.data.RatingApi
import ru.bradenix.trainer.feature_rating.data.TeamRatingApi

@Module
internal object RatingNetworkModule {
    @Provides
    fun api(@AuthorizedRetrofit retrofit: Retrofit): RatingApi {
        return retrofit.create(RatingApi::class.java)
    }

    /**
     * Dagger matches providers by return type, so the method names api and api2 do not matter.
     */
    @Provides
    fun api2(@GameRetrofit retrofit: Retrofit) : TeamRatingApi {
        return retrofit.create(TeamRatingApi::class.java)
    }
}
