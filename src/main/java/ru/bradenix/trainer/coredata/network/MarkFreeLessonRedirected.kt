/*
 * Sets the free-lesson-redirected flag in the store; repeated calls leave it true.
 */
package ru.bradenix.trainer.coredata.network

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun markFreeLessonRedirected(prefs: MutablePreferences) {
    prefs[IS_FREE_LESSON_REDIRECTED] = true
}
