/*
 * Same as TrainDaysWidget, but with the widget_bg2s drawable, also passing false.
 */
package ru.bradenix.trainer.feature_stats.presentation.components

import ru.bradenix.trainer.feature_stats.R

class TrainDaysWidget2 : AbstractTrainDaysWidget(R.drawable.widget_bg2s, false)
