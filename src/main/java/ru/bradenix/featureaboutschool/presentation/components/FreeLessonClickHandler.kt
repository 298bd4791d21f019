/*
 * Click action for the free-lesson button. It first sets showAboutSubjectData to false, then
 * reports a ClickFreeLessonButton event on a custom metrics page built from type.metricsPage, and
 * finally opens a fixed external address through the given UriHandler.
 */
package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.UriHandler

import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coredomain.MetricsPage

internal class FreeLessonClickHandler(
    private val metrics: Metrics,
    private val type: AboutType,
    private val linkHandler: UriHandler,
    private val showAboutSubjectData: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        showAboutSubjectData.value = false
        metrics.onEvent(
            MetricsEvent.ClickFreeLessonButton(
                MetricsPage.Custom(type.metricsPage),
            ),
        )
        linkHandler.openUri("https://lessons.example/?start=app_android_trainer")
    }
}
