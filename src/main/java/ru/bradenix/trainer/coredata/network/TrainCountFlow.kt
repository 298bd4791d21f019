/*
 * Turns every upstream preferences snapshot into the integer stored under TRAIN_COUNT.
 */
package ru.bradenix.trainer.coredata.network

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrainCountFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Until a count has been saved, the missing key is emitted as 0.
        upstream.collect { prefs ->
            collector.emit(prefs[TRAIN_COUNT] ?: 0)
        }
    }
}
