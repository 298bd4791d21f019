/*
 * A reusable () -> Unit callback bound to one account's info. It logs the Vk social-open event,
 * then opens vkLink.
 */
package ru.bradenix.trainer.feature_egetokaccount.presentation

import androidx.compose.ui.platform.UriHandler
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.feature_egetokaccount.domain.EgeTokAccountInfo

internal class EgeTokAccountVkPress(
    private val metrics: Metrics,
    private val linkHandler: UriHandler,
    private val info: EgeTokAccountInfo,
) : () -> Unit {
    override fun invoke() {
        metrics.onEvent(MetricsEvent.OnOpenSocialTT.Vk)
        // The !! throws if vkLink is null, so only invoke this when the link is present.
        linkHandler.openUri(info.vkLink!!)
    }
}
