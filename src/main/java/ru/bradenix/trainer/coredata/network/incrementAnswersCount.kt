/*
 * Adds one to the stored answers count, treating a missing key as zero, so the first call stores
 * 1.
 */
package ru.bradenix.trainer.coredata.network

import androidx.datastore.preferences.core.MutablePreferences

suspend fun incrementAnswersCount(prefs: MutablePreferences) {
    val count = (prefs[ANSWERS_COUNT] ?: 0)
    prefs[ANSWERS_COUNT] = count + 1
}
