/*
 * Writes the phone into the store, replacing any earlier value.
 */
package ru.bradenix.trainer.coredata.network

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun savePhone(prefs: MutablePreferences, phone: String) {
    prefs[PHONE] = phone
}
