/*
 * Binds AbstractTrainDaysWidget to the widget_bg1s drawable, passing false as its second argument.
 */
package ru.bradenix.trainer.feature_stats.presentation.components

import ru.bradenix.trainer.feature_stats.R

class TrainDaysWidget : AbstractTrainDaysWidget(R.drawable.widget_bg1s, false)
