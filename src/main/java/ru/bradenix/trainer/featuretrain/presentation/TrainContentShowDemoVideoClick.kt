/*
 * Builds a callback that takes a UriHandler, ignores it, and sends the demo-video event.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.ui.platform.UriHandler

internal fun TrainComponent.showDemoVideoClick(): (UriHandler) -> Unit {
    return {
        onEvent(TrainEvent.ShowDemoLessonSheetVideo)
    }
}
