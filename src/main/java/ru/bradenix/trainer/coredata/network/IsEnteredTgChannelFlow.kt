/*
 * Maps each upstream preferences snapshot to a Boolean read from the IS_ENTERED_TG_CHANNEL key.
 */
package ru.bradenix.trainer.coredata.network

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsEnteredTgChannelFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Comparing with true treats an absent key the same as a stored false.
        upstream.collect { prefs ->
            collector.emit(prefs[IS_ENTERED_TG_CHANNEL] == true)
        }
    }
}
