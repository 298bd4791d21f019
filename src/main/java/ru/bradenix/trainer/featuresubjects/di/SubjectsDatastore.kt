/*
 * Qualifier that marks the subjects preferences DataStore so injection sites can request that
 * specific binding.
 */
package ru.bradenix.trainer.featuresubjects.di

import javax.inject.Qualifier

@Qualifier
annotation class SubjectsDatastore
