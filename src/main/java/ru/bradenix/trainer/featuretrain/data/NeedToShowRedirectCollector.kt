package ru.bradenix.trainer.featuretrain.data

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

class NeedToShowRedirectCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Preferences> {
    /**
     * Emits once per preferences snapshot, so unrelated key changes re-emit the same flag.
     */
    override suspend fun emit(value: Preferences) {
        // Defaults to showing when the preference has not been stored yet
        collector.emit(value[NEED_TO_SHOW_REDIRECT] ?: true)
    }
}
