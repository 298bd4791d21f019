/*
 * Registers TrainDaysWidget with the Android app-widget system by handing that Glance widget to
 * its receiver.
 */
package ru.bradenix.trainer.feature_stats.presentation.components

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

class TrainDaysWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = TrainDaysWidget()
}
