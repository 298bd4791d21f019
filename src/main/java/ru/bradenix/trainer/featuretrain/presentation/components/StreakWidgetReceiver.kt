/*
 * Hands this widget's updates to a StreakWidget instance through Glance's receiver, the small
 * counterpart of StreakLargeWidgetReceiver.
 */
package ru.bradenix.trainer.featuretrain.presentation.components

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

class StreakWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = StreakWidget()
}
