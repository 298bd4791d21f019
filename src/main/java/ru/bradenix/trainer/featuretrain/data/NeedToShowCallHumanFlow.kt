/*
 * Maps each preferences snapshot from upstream to the call-human Boolean by wrapping the
 * downstream collector.
 */
package ru.bradenix.trainer.featuretrain.data

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NeedToShowCallHumanFlow(
    private val upstream: Flow<Preferences>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect subscribes upstream anew.
        upstream.collect(NeedToShowCallHumanCollector(collector))
    }
}
