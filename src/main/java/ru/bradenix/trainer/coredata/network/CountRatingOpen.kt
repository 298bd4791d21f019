/*
 * Adds one to the stored rating-open count, treating a missing value as zero.
 */
package ru.bradenix.trainer.coredata.network

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun countRatingOpen(prefs: MutablePreferences) {
    prefs[RATING_OPEN] = (prefs[RATING_OPEN] ?: 0) + 1
}
