/*
 * Returns a suspend coroutine block that reports a video-solution-banner render event for the
 * training page to Metrics each time it runs.
 */
package ru.bradenix.trainer.featuretrain.presentation

import kotlinx.coroutines.CoroutineScope
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coredomain.MetricsPage

internal fun Metrics.renderVideoSolutionBanner(): suspend CoroutineScope.() -> Unit = {
    onEvent(MetricsEvent.RenderVideoSolutionBanner(MetricsPage.Training))
}
