/*
 * Handles the open-push-settings tap. Demo teams get the demo sheet flag set instead, while other
 * teams log an open-settings metrics event and then make the push preview visible.
 */
package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.runtime.MutableState
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coredomain.MetricsPage
import ru.bradenix.trainer.feature_teams.domain.TeamInfo

internal class OpenPushSettingsAction(
    private val info: TeamInfo,
    private val metrics: Metrics,
    private val showPushDemoSheet: MutableState<Boolean>,
    private val isPushPreviewVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (info.isDemo) {
            showPushDemoSheet.value = true
        } else {
            // Logged only on the non-demo path, so opening the demo sheet records no event.
            metrics.onEvent(MetricsEvent.OpenTeamPushSettings(MetricsPage.Teams))
            isPushPreviewVisible.value = true
        }
    }
}
