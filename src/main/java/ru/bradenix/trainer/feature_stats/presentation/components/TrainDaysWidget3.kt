package ru.bradenix.trainer.feature_stats.presentation.components

import ru.bradenix.trainer.feature_stats.R

/**
 * Uses the widget_bg3s background with the dark text scheme.
 */
class TrainDaysWidget3 : AbstractTrainDaysWidget(
    backgroundRes = R.drawable.widget_bg3s,
    isFooterVisible = false,
)
