package ru.bradenix.trainer.feature_stats.presentation.components

import ru.bradenix.trainer.feature_stats.R

/**
 * Uses the widget_bg2 background with the logo footer.
 */
class TrainDaysWidget5 : AbstractTrainDaysWidget(
    backgroundRes = R.drawable.widget_bg2,
    isFooterVisible = true,
)
