/*
 * Dagger qualifier that picks out the training feature's preferences DataStore.
 */
package ru.bradenix.trainer.featuretrain.di

import javax.inject.Qualifier

@Qualifier
annotation class TrainDataStore
