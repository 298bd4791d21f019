package ru.bradenix.trainer.feature_stats.presentation.components

import ru.bradenix.trainer.feature_stats.R

/**
 * Uses the widget_bg3s background without the footer.
 */
class TrainDaysWidget3 : AbstractTrainDaysWidget(
    backgroundRes = R.drawable.widget_bg3s,
    isFooterVisible = false,
)
