/*
 * Opens the push sending form by first logging a metrics event for the team member page, then
 * setting the shared visibility state that the hide and send actions clear.
 */
package ru.bradenix.trainer.feature_stats.presentation

import androidx.compose.runtime.MutableState
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coredomain.MetricsPage

internal class OpenTeamPushSettingsAction(
    private val metrics: Metrics,
    private val showPushSendingDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        metrics.onEvent(MetricsEvent.OpenTeamPushSettings(MetricsPage.TeamMember))
        showPushSendingDelegate.value = true
    }
}
