/*
 * Supplies the subjects API, built from the authorized Retrofit instance, once per singleton
 * component.
 */
package ru.bradenix.trainer.featuresubjects.di

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import retrofit2.Retrofit

import ru.bradenix.trainer.coredata.di.AuthorizedRetrofit
import ru.bradenix.trainer.featuresubjects.data.SubjectsApi

@Module
object SubjectsNetworkModule {

    @Provides
    @Singleton
    fun subjectsApi(@AuthorizedRetrofit retrofit: Retrofit): SubjectsApi {
        // Retrofit generates the implementation of the annotated SubjectsApi interface at runtime.
        return retrofit.create(SubjectsApi::class.java)
    }
}
