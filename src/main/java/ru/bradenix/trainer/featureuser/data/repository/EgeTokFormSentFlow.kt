/*
 * Flow adapter that wraps each collector in EgeTokFormSentCollector, so collecting it yields
 * Boolean flags from the upstream preferences flow.
 */
package ru.bradenix.trainer.featureuser.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EgeTokFormSentFlow<T: Any?>(private val upstream: Flow<T>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(EgeTokFormSentCollector(collector))
    }
}
