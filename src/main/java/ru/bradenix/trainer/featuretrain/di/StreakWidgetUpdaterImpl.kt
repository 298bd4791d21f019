/*
 * Pushes a new streak day count into every placed instance of both streak widgets. For each widget
 * class it looks up the Glance ids, writes the count under STREAK_DAYS into that instance's state,
 * then asks the instance to redraw.
 */
package ru.bradenix.trainer.featuretrain.di

import android.content.Context

import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState

import ru.bradenix.trainer.featuretrain.presentation.components.StreakLargeWidget
import ru.bradenix.trainer.featuretrain.presentation.components.StreakWidget
import ru.bradenix.trainer.featureuser.data.local.StreakWidgetUpdater

class StreakWidgetUpdaterImpl(
    private val context: Context
) : StreakWidgetUpdater {
    override suspend fun update(count: Int) {
        val widgets = listOf(
            StreakWidget(),
            StreakLargeWidget(),
        )

        widgets.forEach { widget ->
            val glanceIds = GlanceAppWidgetManager(context)
                .getGlanceIds(widget.javaClass)

            glanceIds.forEach { glanceId ->
                updateAppWidgetState(context, glanceId) { prefs ->
                    prefs[STREAK_DAYS] = count
                }

                // Runs after the state write so the redraw reads the new count rather than the old
                // one.
                widget.update(context, glanceId)
            }
        }
    }
}
