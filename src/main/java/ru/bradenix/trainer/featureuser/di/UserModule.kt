/*
 * Dagger module for the user feature: it binds the repository interface to its implementation and
 * provides the API, a preferences DataStore, the Room database and its DAO. The DAO then feeds two
 * plain function values, qualified as token provider and user cleaner. Each of these runs its DAO
 * call inside runBlocking, so callers without a coroutine can read the saved token or wipe the
 * user.
 */
package ru.bradenix.trainer.featureuser.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.Room
import dagger.Binds
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.runBlocking
import retrofit2.Retrofit
import ru.bradenix.trainer.coredata.di.AuthorizedRetrofit
import ru.bradenix.trainer.coredata.di.TokenProvider
import ru.bradenix.trainer.coredata.di.UserCleaner
import ru.bradenix.trainer.featureuser.data.local.UserDao
import ru.bradenix.trainer.featureuser.data.local.UserDatabase
import ru.bradenix.trainer.featureuser.data.remote.UserApi
import ru.bradenix.trainer.featureuser.data.repository.UserRepositoryImpl
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository

@Module
interface UserModule {
    @Binds
    fun provideUserRepository(impl: UserRepositoryImpl): UserRepository

    companion object {
        @Provides
        fun userApi(@AuthorizedRetrofit retrofit: Retrofit): UserApi = retrofit.create(UserApi::class.java)

        /**
         * Each call creates a new DataStore that reads and writes the user_store preferences file.
         */
        @Provides
        fun provideDataStore(context: Context): DataStore<Preferences> =
            PreferenceDataStoreFactory.create(
                produceFile = { context.preferencesDataStoreFile("user_store") }
            )

        @Provides
        fun provideDatabase(
            applicationContext: Context
        ): UserDatabase {
            // Main-thread queries are allowed. On a schema version change without a migration,
            // every table is dropped and rebuilt, so the saved user and token are lost.
            return Room
                .databaseBuilder(
                    context = applicationContext,
                    klass = UserDatabase::class.java,
                    name = "BradeNixUserDatabase"
                )
                
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build()
        }

        @Provides
        fun provideUserDao(roomUserDatabase: UserDatabase): UserDao = roomUserDatabase.getUserDao()

        /**
         * Returns a function, not a token: each call reads the current saved user and yields its
         * token, or null when no user is stored.
         */
        @TokenProvider
        @Provides
        fun provideToken(userDao: UserDao) = fun(): String? =
            runBlocking { userDao.getUserSynchronized()?.token }

        /**
         * The returned function blocks the calling thread until the stored user is cleared.
         */
        @Provides
        @UserCleaner
        fun provideUserCleaner(userDao: UserDao) = fun() {
            runBlocking { userDao.clearUser() }
        }
    }
}
