/*
 * Sets the stored push-allowed flag to true in the given mutable preferences.
 */
package ru.bradenix.trainer.coredata.network

import androidx.datastore.preferences.core.MutablePreferences

suspend fun allowPush(prefs: MutablePreferences) {
    prefs[IS_PUSH_ALLOWED] = true
}
