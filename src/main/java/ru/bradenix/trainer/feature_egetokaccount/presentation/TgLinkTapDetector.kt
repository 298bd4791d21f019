/*
 * Runs tap detection for the Tg link in a pointer input block. The TgLinkOpener is built once per
 * call, so its metrics, handler and info stay fixed until this function runs again.
 */
package ru.bradenix.trainer.feature_egetokaccount.presentation

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.UriHandler
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.feature_egetokaccount.domain.EgeTokAccountInfo

internal suspend fun PointerInputScope.detectTgLinkTap(
    metrics: Metrics,
    linkHandler: UriHandler,
    info: EgeTokAccountInfo
) {
    detectTapGestures(
        onTap = TgLinkOpener(metrics, linkHandler, info)
    )
}
