/*
 * Stores the current epoch milliseconds under SALE_START_TIME in the given mutable preferences.
 */
package ru.bradenix.trainer.coredata.network

import androidx.datastore.preferences.core.MutablePreferences

internal class SaleStartTimeInitializer {
    suspend operator fun invoke(prefs: MutablePreferences) {
        // A value already present is kept, so repeated calls never move the start time.
        if (prefs[SALE_START_TIME] == null) {
            prefs[SALE_START_TIME] = System.currentTimeMillis()
        }
    }
}
