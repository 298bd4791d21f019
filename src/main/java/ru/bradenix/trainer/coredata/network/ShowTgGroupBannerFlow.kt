/*
 * Turns a preferences flow into a Boolean flow of the stored Telegram group flag, emitting false
 * whenever that key is absent; each collect restarts upstream.
 */
package ru.bradenix.trainer.coredata.network

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowTgGroupBannerFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ShowTgGroupBannerCollector(collector))
    }
}
