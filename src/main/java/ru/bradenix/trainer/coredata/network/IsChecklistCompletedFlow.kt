/*
 * Re-emits every upstream preferences snapshot as a Boolean taken from the CHECKLIST_COMPLETED
 * key.
 */
package ru.bradenix.trainer.coredata.network

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsChecklistCompletedFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Until the key is written, its null value compares unequal to true, so false is emitted.
        upstream.collect { prefs ->
            collector.emit(prefs[CHECKLIST_COMPLETED] == true)
        }
    }
}
