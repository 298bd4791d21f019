/*
 * Finishes authorization in three steps: it logs a RedirectTo.Tg metric, opens the bot link
 * through the UriHandler, and then runs onFinishAuth.
 */
package ru.bradenix.trainer.featureroot.components

import androidx.compose.ui.platform.UriHandler
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent

internal class FinishAuthClick(
    private val metrics: Metrics,
    private val state: SignState?,
    private val linkHandler: UriHandler,
    private val onFinishAuth: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The way is Vk when ConfirmAuthFinish reports isVk, otherwise Phone. Any other state, or
        // null, makes the cast throw.
        metrics.onEvent(
            MetricsEvent.RedirectTo.Tg(
                if ((state as SignState.ConfirmAuthFinish).isVk) MetricsEvent.Way.Vk else MetricsEvent.Way.Phone,
                true,
            ),
        )
        linkHandler.openUri("https://messenger.example/sample_bot?start=app_android")
        onFinishAuth()
    }
}
