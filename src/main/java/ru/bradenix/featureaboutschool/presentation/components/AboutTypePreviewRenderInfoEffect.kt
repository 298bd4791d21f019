/*
 * Reports one render event for the type's metrics page when this composable enters composition.
 */
package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coredomain.MetricsPage

@Composable
internal fun AboutTypePreviewRenderInfoEffect(type: AboutType, metrics: Metrics) {
    // The Unit key runs the effect once per entry into composition, never on recomposition.
    LaunchedEffect(Unit) {
        metrics.onEvent(
            MetricsEvent.RenderInfoPages(MetricsPage.Custom(type.metricsPage))
        )
    }
}
