/*
 * Qualifier that tells Dagger which DataStore binding an injection point wants.
 */
package ru.bradenix.trainer.feature_landing.di

import javax.inject.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class LandingDataStore
