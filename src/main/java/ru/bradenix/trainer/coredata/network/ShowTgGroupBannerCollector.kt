package ru.bradenix.trainer.coredata.network

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ShowTgGroupBannerCollector<T>(private val collector: FlowCollector<Boolean>) :
    FlowCollector<T> {

    // Emits true only when the stored Telegram group flag is set to true
    override suspend fun emit(value: T) {
        // An unset key reads as false, so a new store yields false, not null.
        val isEnteredTgGroup =
            (value as Preferences)[IS_ENTERED_TG_GROUP] ?: false
        // Emits once for every upstream value, so repeated equal values are passed on again.
        collector.emit(isEnteredTgGroup)
    }
}
