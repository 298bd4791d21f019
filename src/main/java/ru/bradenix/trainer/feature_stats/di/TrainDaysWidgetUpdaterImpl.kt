/*
 * Writes the trained-days string under the TRAIN_DAYS key into the Glance state of every placed
 * instance of six widget classes, then redraws each one. The widgets and this writer share that
 * key.
 */
package ru.bradenix.trainer.feature_stats.di

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import ru.bradenix.trainer.feature_stats.domain.TrainDaysWidgetUpdater
import ru.bradenix.trainer.feature_stats.presentation.components.TrainDaysWidget
import ru.bradenix.trainer.feature_stats.presentation.components.TrainDaysWidget2
import ru.bradenix.trainer.feature_stats.presentation.components.TrainDaysWidget3
import ru.bradenix.trainer.feature_stats.presentation.components.TrainDaysWidget4
import ru.bradenix.trainer.feature_stats.presentation.components.TrainDaysWidget5
import ru.bradenix.trainer.feature_stats.presentation.components.TrainDaysWidget6

/** Widget state key: the month's trained days as the widget shows them. */
val TRAIN_DAYS = stringPreferencesKey("TRAIN_DAYS")

/**
 * Stores the days in every placed train-days widget and redraws it; with none placed it does
 * nothing.
 */
class TrainDaysWidgetUpdaterImpl(
    private val context: Context
) : TrainDaysWidgetUpdater {
    // A null days removes the key instead of storing anything. Each class is asked for its own
    // placed ids, so a class with none is skipped.
    override suspend fun update(days: String?) {
        listOf(TrainDaysWidget(), TrainDaysWidget2(), TrainDaysWidget3(), TrainDaysWidget4(), TrainDaysWidget5(), TrainDaysWidget6())
            .forEach { widget ->
                GlanceAppWidgetManager(context).getGlanceIds(widget.javaClass).forEach { glanceId ->
                    updateAppWidgetState(context, glanceId) { prefs ->
                        if (days == null) prefs.remove(TRAIN_DAYS) else prefs[TRAIN_DAYS] = days
                    }
                    // The redraw comes after the state write, so the widget draws the value just
                    // stored.
                    widget.update(context, glanceId)
                }
            }
    }
}
