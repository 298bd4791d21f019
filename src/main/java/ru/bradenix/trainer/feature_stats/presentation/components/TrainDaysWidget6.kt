package ru.bradenix.trainer.feature_stats.presentation.components

import ru.bradenix.trainer.feature_stats.R

/**
 * Uses the widget_bg3 background with the logo footer.
 */
class TrainDaysWidget6 : AbstractTrainDaysWidget(
    backgroundRes = R.drawable.widget_bg3,
    isFooterVisible = true,
)
