/*
 * Context extension exposing a Preferences DataStore; the delegate keeps one instance per process.
 */
@file:JvmName("PermissionUtilsKt")

package ru.bradenix.trainer.coreui.permission

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

internal val Context.dataStore by preferencesDataStore("newSchool_permissionPreference")
