/*
 * Dagger module wiring the teams feature: it binds the repository interface to its implementation,
 * builds the API from the game-qualified Retrofit instance, and provides a preferences DataStore
 * marked with the TeamsDataStore qualifier.
 */
package ru.bradenix.trainer.feature_teams.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import dagger.Binds
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import ru.bradenix.trainer.coredata.di.GameRetrofit
import ru.bradenix.trainer.feature_teams.data.TeamsApi
import ru.bradenix.trainer.feature_teams.data.TeamsRepositoryImpl
import ru.bradenix.trainer.feature_teams.domain.TeamsRepository

@Module
interface TeamsModule {

    /**
     * Binds lets Dagger supply TeamsRepositoryImpl wherever TeamsRepository is requested, with no
     * factory body.
     */
    @Binds
    fun repository(
        impl: TeamsRepositoryImpl
    ): TeamsRepository

    companion object {
        @Provides
        fun api(@GameRetrofit retrofit: Retrofit): TeamsApi =
            retrofit.create(TeamsApi::class.java)

        @Provides
        @TeamsDataStore
        fun dataStore(context: Context): DataStore<Preferences> {
            return PreferenceDataStoreFactory.create {
                // Preferences persist in a file named new_school_teams under the app's datastore
                // directory.
                context.preferencesDataStoreFile("new_school_teams")
            }
        }
    }
}
