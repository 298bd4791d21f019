/*
 * Qualifier annotation telling Dagger which DataStore binding to inject.
 */
package ru.bradenix.trainer.feature_teams.di

import javax.inject.Qualifier

@Qualifier
annotation class TeamsDataStore
