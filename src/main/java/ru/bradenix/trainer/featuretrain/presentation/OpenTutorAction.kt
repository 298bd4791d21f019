/*
 * Click handler for sending a task to a tutor, written as a () -> Unit so it can be passed
 * wherever a plain callback is expected.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.State
import androidx.compose.ui.platform.UriHandler
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.featureuser.domain.model.User
import ru.bradenix.trainer.featureuser.domain.model.isNeedShowAds

internal class OpenTutorAction(
    private val metrics: Metrics,
    private val linkHandler: UriHandler,
    private val user: State<User?>,
    private val showTutorSheet: MutableTutorSheetState
): () -> Unit {

    override fun invoke() {
        // The metric is sent before the branch, so the click is counted on both the sheet path and
        // the chat path.
        metrics.onEvent(
            MetricsEvent.ClickSendToTutorCheck()
        )
        // Users who see ads get the tutor sheet, others go straight to the chat link
        if (user.value.isNeedShowAds()) { showTutorSheet.value = true }
        else linkHandler.openUri("https://vk.me/example_account")
    }
}
