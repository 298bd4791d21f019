/*
 * Builds the profile network service from the Retrofit instance qualified by AuthorizedRetrofit.
 */
package ru.bradenix.trainer.featureprofile.di

import retrofit2.Retrofit

import ru.bradenix.trainer.coredata.di.AuthorizedRetrofit
import ru.bradenix.trainer.featureprofile.data.ProfileApi

object ProfileNetworkModule {

    fun profileApi(@AuthorizedRetrofit retrofit: Retrofit): ProfileApi {
        // Retrofit generates a runtime proxy implementing ProfileApi on top of this instance.
        return retrofit.create(ProfileApi::class.java)
    }
}
