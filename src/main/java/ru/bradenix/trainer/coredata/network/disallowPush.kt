/*
 * Sets the stored push-allowed flag to false in the given mutable preferences.
 */
package ru.bradenix.trainer.coredata.network

import androidx.datastore.preferences.core.MutablePreferences

suspend fun disallowPush(prefs: MutablePreferences) {
    prefs[IS_PUSH_ALLOWED] = false
}
