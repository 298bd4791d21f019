/*
 * Preferences key under which widget state stores the streak day count.
 */
@file:JvmName("StreakWidgetUpdaterImplKt")

package ru.bradenix.trainer.featuretrain.di

import androidx.datastore.preferences.core.intPreferencesKey

val STREAK_DAYS = intPreferencesKey("STREAK_DAYS")
