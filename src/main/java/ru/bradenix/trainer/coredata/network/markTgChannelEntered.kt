/*
 * Suspends for 500 milliseconds, then sets the stored Telegram channel entered flag to true.
 */
package ru.bradenix.trainer.coredata.network

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.delay

suspend fun markTgChannelEntered(prefs: MutablePreferences) {
    delay(500L)
    prefs[IS_ENTERED_TG_CHANNEL] = true
}
