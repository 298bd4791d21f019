/*
 * Wraps the detail panel in AnimatedContent, so changing selectedType, including to or from null,
 * animates between the old and new panel.
 */
package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.UriHandler

import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.SubjectModel

@Composable
internal fun AboutTypeSurfaceContent(
    selectedType: AboutType?,
    metrics: Metrics,
    onDismiss: () -> Unit,
    linkHandler: UriHandler,
    availableSubjects: List<SubjectModel>
) {
    AnimatedContent(
        targetState = selectedType
    ) {
        // Each panel receives the state it was composed for as it, so outgoing content keeps
        // showing its own type during the transition.
        AboutTypeDetailsContent(
            selectedType = it,
            metrics = metrics,
            onDismiss = onDismiss,
            linkHandler = linkHandler,
            availableSubjects = availableSubjects
        )
    }
}
