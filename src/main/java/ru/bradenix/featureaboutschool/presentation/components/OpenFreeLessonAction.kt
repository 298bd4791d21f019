/*
 * Handles a tap on the free-lesson button: it logs a click event tagged with the type's metrics
 * page, then opens a fixed link through the given UriHandler.
 */
package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.ui.platform.UriHandler

import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coredomain.MetricsPage

internal class OpenFreeLessonAction(
    private val metrics: Metrics,
    private val type: AboutType,
    private val linkHandler: UriHandler
) : () -> Unit {
    override fun invoke() {
        // Logged before opening, so the click is recorded even if openUri throws.
        metrics.onEvent(MetricsEvent.ClickFreeLessonButton(MetricsPage.Custom(type.metricsPage)))
        linkHandler.openUri(FREE_LESSON_LINK)
    }

    internal companion object {
        private const val FREE_LESSON_LINK = "https://t.me/example_lesson_bot?start=app_android_trainer"
    }
}
