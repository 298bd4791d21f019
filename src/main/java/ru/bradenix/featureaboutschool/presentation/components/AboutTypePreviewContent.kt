/*
 * Builds the sheet's shared part in a fixed order: a metrics render report, the title, the close
 * button, then the header. Only the header sits inside the tappable area, so taps on the title or
 * button never reach the link handling.
 */
package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.UriHandler
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.SubjectModel

@Composable
internal fun AboutTypePreviewContent(
    onDismiss: () -> Unit,
    type: AboutType,
    metrics: Metrics,
    linkHandler: UriHandler,
    availableSubjects: List<SubjectModel>
) {
    AboutTypePreviewRenderInfoEffect(type = type, metrics = metrics)
    AboutTypePreviewTitle(type = type)
    AboutTypePreviewTopBar(onDismiss = onDismiss)
    AboutTypePreviewPointerArea(type = type, metrics = metrics, linkHandler = linkHandler) {
        AboutTypePreviewHeader(type = type)
    }
}
