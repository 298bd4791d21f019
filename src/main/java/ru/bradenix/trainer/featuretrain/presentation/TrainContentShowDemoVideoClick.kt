package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.ui.platform.W0_2

/**
 * The click argument is ignored; every click requests the demo lesson video.
 */
private fun TrainComponent.showDemoVideoClick(): (W0_2) -> Unit {
    return {
        onEvent(TrainEvent.ShowDemoLessonSheetVideo)
    }
}
