package ru.bradenix.trainer.coredata.di

import javax.inject.Qualifier

/** The Retrofit of the main backend, with the user's token on every call. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AuthorizedRetrofit

/** The Retrofit of the game backend (teams, team rating, team stats). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class GameRetrofit

/** `() -> String?`: the stored user's token, or null when signed out. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class TokenProvider

/** `() -> Unit`: deletes the stored user. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class UserCleaner

/** The DataStore of the metrics counters and flags. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MetricsDataStore
