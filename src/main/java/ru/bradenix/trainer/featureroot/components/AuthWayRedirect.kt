/*
 * Sends one RenderRedirectToBot metrics event carrying a MetricsWay.
 */
package ru.bradenix.trainer.featureroot.components

import androidx.compose.runtime.State
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coredomain.MetricsWay

internal class AuthWayRedirect(
    private val metrics: Metrics,
    private val authWay: State<MetricsWay>,
) {
    suspend fun execute() {
        // The State is read when execute runs, so the event carries the way current at that
        // moment.
        metrics.onEvent(MetricsEvent.RenderRedirectToBot(authWay.value))
    }
}
