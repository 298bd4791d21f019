/*
 * Wraps content in a Box whose pointer input runs the tap handling for the given type, metrics and
 * link handler.
 */
package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.UriHandler
import ru.bradenix.trainer.coredomain.Metrics

@Composable
internal fun AboutTypePreviewPointerArea(
    type: AboutType,
    metrics: Metrics,
    linkHandler: UriHandler,
    content: @Composable () -> Unit
) {
    Box(
        modifier = Modifier.pointerInput(Unit) {
            AboutTypePreviewTapEffect(type, this, metrics, linkHandler)
        }
    ) {
        content()
    }
}
