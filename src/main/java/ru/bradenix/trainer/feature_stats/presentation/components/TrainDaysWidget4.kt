package ru.bradenix.trainer.feature_stats.presentation.components

import ru.bradenix.trainer.feature_stats.R

/**
 * Uses the widget_bg1 background with the logo footer.
 */
class TrainDaysWidget4 : AbstractTrainDaysWidget(
    backgroundRes = R.drawable.widget_bg1,
    isFooterVisible = true,
)
