package ru.bradenix.trainer.feature_teams.data

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/** Keys of the teams DataStore. */
internal val PUSH_TITLE = stringPreferencesKey("PUSH_TITLE")
internal val PUSH_SUBTITLE = stringPreferencesKey("PUSH_SUBTITLE")
internal val IS_KICKED_BY_ADMIN = booleanPreferencesKey("IS_KICKED_BY_ADMIN")
