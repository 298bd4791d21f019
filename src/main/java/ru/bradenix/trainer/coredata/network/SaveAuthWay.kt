/*
 * Records the chosen auth way: it sets the VK flag in the store and copies the way's key into
 * MetricsImpl.way. The event must be ChooseAuthWay, or the cast throws.
 */
package ru.bradenix.trainer.coredata.network

import androidx.datastore.preferences.core.MutablePreferences
import ru.bradenix.trainer.coredomain.MetricsEvent

internal suspend fun saveAuthWay(prefs: MutablePreferences, event: MetricsEvent, impl: MetricsImpl) {
    prefs[IS_VK_AUTH] = (event as MetricsEvent.ChooseAuthWay).way is MetricsEvent.Way.Vk
    impl.way = (event as MetricsEvent.ChooseAuthWay).way.key
}
