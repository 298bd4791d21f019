/*
 * Stores the class carried by a SendUserClass event; any other event type makes the cast throw.
 */
package ru.bradenix.trainer.coredata.network

import androidx.datastore.preferences.core.MutablePreferences
import ru.bradenix.trainer.coredomain.MetricsEvent

internal suspend fun saveUserClass(prefs: MutablePreferences, event: MetricsEvent) {
    val userClass = (event as MetricsEvent.SendUserClass).userClass
    prefs[USER_CLASS] = userClass
}
