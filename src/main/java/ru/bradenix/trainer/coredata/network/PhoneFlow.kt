/*
 * Maps every upstream preferences snapshot to the string stored under the PHONE key.
 */
package ru.bradenix.trainer.coredata.network

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PhoneFlow(
    private val upstream: Flow<Preferences>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // When no phone has been stored, an empty string is emitted instead of null.
        upstream.collect { prefs ->
            val phone = prefs[PHONE] ?: ""
            collector.emit(phone)
        }
    }
}
