/*
 * Turns each upstream preferences snapshot into a Boolean read from the IS_ADDED_TG_FOLDER key.
 */
package ru.bradenix.trainer.coredata.network

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsAddedTgFolderFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A missing key reads as null, and null == true emits false.
        upstream.collect { prefs ->
            collector.emit(prefs[IS_ADDED_TG_FOLDER] == true)
        }
    }
}
