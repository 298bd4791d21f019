/*
 * Hosts the type panel on a full-size surfaceVariant Surface with onBackground content colour, and
 * sends the system back action to onDismiss.
 */
package ru.bradenix.featureaboutschool.presentation.components

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler

import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.SubjectModel
import ru.bradenix.trainer.coreui.composables.Theme

@Composable
internal fun AnimatedVisibilityScope.AboutTypeVisibilityContent(
    selectedType: AboutType?,
    metrics: Metrics,
    onDismiss: () -> Unit,
    linkHandler: UriHandler,
    availableSubjects: List<SubjectModel>
) {
    // The surfaceVariant colour shows wherever the panel leaves space uncovered, such as the 16.dp
    // gap above the white card.
    Surface(
        modifier = Modifier
            .fillMaxSize(1f),
        color = Theme.colorScheme.surfaceVariant,
        contentColor = Theme.colorScheme.onBackground
    ) {
        AboutTypeSurfaceContent(
            selectedType = selectedType,
            metrics = metrics,
            onDismiss = onDismiss,
            linkHandler = linkHandler,
            availableSubjects = availableSubjects
        )
    }
    // Active whenever this composable is composed, so back calls onDismiss even when selectedType
    // is null.
    BackHandler(onBack = onDismiss)
}
