/*
 * Suspending effect body that reports a RenderWebTrainer event for the Profile page through
 * metrics on each invoke.
 */
package ru.bradenix.trainer.featureprofile.presentation

import kotlinx.coroutines.CoroutineScope
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coredomain.MetricsPage

internal class RenderWebTrainerEffect(
    private val metrics: Metrics
) {

    suspend fun invoke(scope: CoroutineScope) {
        metrics.onEvent(MetricsEvent.RenderWebTrainer(MetricsPage.Profile))
    }
}
