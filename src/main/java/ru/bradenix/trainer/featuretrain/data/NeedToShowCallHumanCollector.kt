package ru.bradenix.trainer.featuretrain.data

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each preferences snapshot to the call-human flag for the wrapped collector.
 */
class NeedToShowCallHumanCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Defaults to showing when the preference has not been stored yet
        collector.emit(value[NEED_TO_SHOW_CALL_HUMAN] ?: true)
    }
}
