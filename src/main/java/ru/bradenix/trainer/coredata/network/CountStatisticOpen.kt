/*
 * Adds one to the stored statistic-open count; a missing value counts as zero before the
 * increment.
 */
package ru.bradenix.trainer.coredata.network

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun countStatisticOpen(prefs: MutablePreferences) {
    prefs[STATISTIC_OPEN] = (prefs[STATISTIC_OPEN] ?: 0) + 1
}
