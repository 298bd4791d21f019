/*
 * Stores per-permission counters and flags in DataStore. Each method blocks the calling thread
 * until its read or edit completes, so calling them on the main thread stalls it for the disk
 * work.
 */
package ru.bradenix.trainer.coreui.permission

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * How often each permission was requested and whether it was granted, kept in the
 * newSchool_permissionPreference DataStore. Reads and writes complete before returning.
 */
class PermissionPreference(private val context: Context) {

    fun setPermissionRequested(permission: String) = runBlocking {
        val key = intPreferencesKey("requested_$permission")
        // edit applies the read-modify-write as one transaction, so calls one after another are
        // never lost. A missing key counts as 0: the first call stores 1 and the second stores 2.
        context.dataStore.edit { it[key] = (it[key] ?: 0) + 1 }
    }

    fun setPermissionAllowed(permission: String) = runBlocking {
        context.dataStore.edit { it[booleanPreferencesKey("allowed_$permission")] = true }
    }

    fun permissionRequestCount(permission: String): Int = runBlocking {
        // Reads one snapshot of the stored values. A permission never requested returns 0.
        context.dataStore.data.first()[intPreferencesKey("requested_$permission")] ?: 0
    }
}
