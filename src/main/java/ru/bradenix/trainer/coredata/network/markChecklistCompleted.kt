/*
 * Sets the stored checklist-completed flag to true in the given mutable preferences.
 */
package ru.bradenix.trainer.coredata.network

import androidx.datastore.preferences.core.MutablePreferences

suspend fun markChecklistCompleted(prefs: MutablePreferences) {
    prefs[CHECKLIST_COMPLETED] = true
}
