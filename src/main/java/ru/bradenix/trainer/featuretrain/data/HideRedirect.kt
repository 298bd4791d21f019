/*
 * Writes false to NEED_TO_SHOW_REDIRECT in the MutablePreferences passed in by the caller.
 */
package ru.bradenix.trainer.featuretrain.data

import androidx.datastore.preferences.core.MutablePreferences

internal fun hideRedirect(prefs: MutablePreferences) {
    prefs.set(NEED_TO_SHOW_REDIRECT, false)
}
