/*
 * Listens for taps inside the pointer input scope and hands each tap's offset to the tap action
 * for the type. Tap detection keeps running until the gesture coroutine is cancelled.
 */
package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.UriHandler
import ru.bradenix.trainer.coredomain.Metrics

internal suspend fun AboutTypePreviewTapEffect(
    type: AboutType,
    pointerInput: PointerInputScope,
    metrics: Metrics,
    linkHandler: UriHandler
) {
    pointerInput.detectTapGestures(
        onTap = AboutTypePreviewTapAction(type, pointerInput, metrics, linkHandler)
    )
}
