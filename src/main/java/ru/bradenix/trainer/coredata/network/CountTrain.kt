/*
 * Adds one to the probnik counter when a StartTrain event is of the Probnik type, and to the train
 * counter otherwise; any other event type makes the cast throw.
 */
package ru.bradenix.trainer.coredata.network

import androidx.datastore.preferences.core.MutablePreferences
import ru.bradenix.trainer.coredomain.MetricsEvent

internal suspend fun countTrain(prefs: MutablePreferences, event: MetricsEvent) {
    if ((event as MetricsEvent.StartTrain).type is MetricsEvent.TrainType.Probnik)
        prefs[PROBNIK_COUNT] = (prefs[PROBNIK_COUNT] ?: 0) + 1
    else prefs[TRAIN_COUNT] = (prefs[TRAIN_COUNT] ?: 0) + 1
}
