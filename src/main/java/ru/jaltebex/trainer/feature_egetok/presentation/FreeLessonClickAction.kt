/*
 * Click handler for the free-lesson button: it logs a metrics event, then opens a fixed external
 * link through the UriHandler.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.ui.platform.UriHandler
import kotlin.jvm.functions.Function0
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent

internal class FreeLessonClickAction(
    private val metrics: Metrics,
    private val linkHandler: UriHandler,
) : Function0<Unit> {

    override fun invoke() {
        // Logging comes first, so the click is recorded even if opening the link fails.
        metrics.onEvent(MetricsEvent.ClickEgeTokFreeLessonButton)
        linkHandler.openUri("https://t.me/studyhelper_example?start=app_android_trainer_insert_between_tt_videos")
    }
}
