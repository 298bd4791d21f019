/*
 * Adapts a preferences flow into a Boolean flow: each collect starts a fresh upstream collection
 * through an IsGiftClaimedCollector wrapped around the downstream collector.
 */
package ru.bradenix.trainer.coredata.network

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsGiftClaimedFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IsGiftClaimedCollector(collector))
    }
}
