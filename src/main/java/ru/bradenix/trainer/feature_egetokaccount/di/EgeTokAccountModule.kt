/*
 * Wires the account feature into Dagger by binding the repository implementation to its domain
 * interface and building the API from the Retrofit instance marked as authorized.
 */
package ru.bradenix.trainer.feature_egetokaccount.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import retrofit2.create

import ru.bradenix.trainer.coredata.di.AuthorizedRetrofit
import ru.bradenix.trainer.feature_egetokaccount.data.EgeTokAccountApi
import ru.bradenix.trainer.feature_egetokaccount.data.EgeTokAccountRepositoryImpl
import ru.bradenix.trainer.feature_egetokaccount.domain.EgeTokAccountRepository

@Module
interface EgeTokAccountModule {

    @Binds
    fun repository(repo: EgeTokAccountRepositoryImpl): EgeTokAccountRepository

    companion object {

        /**
         * The reified create() extension takes the interface type from the declared return type.
         */
        @Provides
        fun api(@AuthorizedRetrofit retrofit: Retrofit): EgeTokAccountApi = retrofit.create()
    }
}
