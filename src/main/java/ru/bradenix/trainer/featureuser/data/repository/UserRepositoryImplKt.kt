/*
 * Defines two DataStore preference keys, a long for the trial start and a boolean sent flag,
 * visible module-wide.
 */
@file:JvmName("UserRepositoryImplKt")

package ru.bradenix.trainer.featureuser.data.repository

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey

internal val TRIAL_START = longPreferencesKey("TRIAL_START")
internal val IS_EGE_TOK_FORM_SENT = booleanPreferencesKey("IS_EGE_TOK_FORM_SENT")
