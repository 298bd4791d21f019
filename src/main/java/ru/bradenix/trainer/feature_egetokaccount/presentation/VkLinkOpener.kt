/*
 * Tap callback for the Vk link that logs a metrics event and then opens info.vkLink through the
 * Compose UriHandler; the tap position is not used.
 */
package ru.bradenix.trainer.feature_egetokaccount.presentation

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.UriHandler
import kotlin.jvm.internal.Lambda
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.feature_egetokaccount.domain.EgeTokAccountInfo

internal class VkLinkOpener(
    private val metrics: Metrics,
    private val linkHandler: UriHandler,
    private val info: EgeTokAccountInfo
) : Lambda<Unit>(1), (Offset) -> Unit {
    override fun invoke(p1: Offset) {
        // The event is recorded before openUri, so the tap is logged even when opening the link
        // fails.
        metrics.onEvent(MetricsEvent.OnOpenSocialTT.Vk)
        linkHandler.openUri(info.vkLink)
    }
}
