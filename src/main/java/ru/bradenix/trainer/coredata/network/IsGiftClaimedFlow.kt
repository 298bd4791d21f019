/*
 * Converts each upstream preferences snapshot into a Boolean read from the IS_GIFT_CLAIMED key.
 */
package ru.bradenix.trainer.coredata.network

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsGiftClaimedFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // An unset key yields null, and null == true emits false.
        upstream.collect { prefs ->
            collector.emit(prefs[IS_GIFT_CLAIMED] == true)
        }
    }
}
