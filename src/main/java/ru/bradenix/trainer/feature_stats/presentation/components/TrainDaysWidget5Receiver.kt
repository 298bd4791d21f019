/*
 * Registers TrainDaysWidget5 with the Android app-widget system by handing that Glance widget to
 * its receiver.
 */
package ru.bradenix.trainer.feature_stats.presentation.components

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

class TrainDaysWidget5Receiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = TrainDaysWidget5()
}
