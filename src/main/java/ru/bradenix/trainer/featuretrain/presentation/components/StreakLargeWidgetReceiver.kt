/*
 * Hands this widget's updates to a StreakLargeWidget instance through Glance's receiver, which the
 * widget host calls.
 */
package ru.bradenix.trainer.featuretrain.presentation.components

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

class StreakLargeWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = StreakLargeWidget()
}
