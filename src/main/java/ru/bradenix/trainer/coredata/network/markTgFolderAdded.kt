/*
 * Suspends for 500 milliseconds, then sets the stored Telegram folder added flag to true.
 */
package ru.bradenix.trainer.coredata.network

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.delay

suspend fun markTgFolderAdded(prefs: MutablePreferences) {
    delay(500L)
    prefs[IS_ADDED_TG_FOLDER] = true
}
