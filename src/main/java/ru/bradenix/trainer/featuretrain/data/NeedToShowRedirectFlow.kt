/*
 * Turns each upstream preferences snapshot into the redirect Boolean by wrapping the downstream
 * collector.
 */
package ru.bradenix.trainer.featuretrain.data

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NeedToShowRedirectFlow(
    private val upstream: Flow<Preferences>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Every collect call subscribes upstream again.
        upstream.collect(NeedToShowRedirectCollector(collector))
    }
}
