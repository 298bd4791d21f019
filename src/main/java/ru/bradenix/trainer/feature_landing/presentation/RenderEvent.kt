/*
 * Sends one render metric chosen by selectedIndex: 0 reports the premium buy button on
 * metricsPage, else the free lesson form.
 */
package ru.bradenix.trainer.feature_landing.presentation

import ru.bradenix.trainer.coredomain.DemoLessonState
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coredomain.MetricsPage

internal suspend fun renderEvent(selectedIndex: Int, metrics: Metrics, metricsPage: MetricsPage) {
    if (selectedIndex == 0) {
        metrics.onEvent(MetricsEvent.RenderBuyButton.Premium(metricsPage))
    } else {
        // Any other index, negative ones included, lands here with TrainingTaskAfterMistake.
        metrics.onEvent(
            MetricsEvent.RenderFormFreeLesson(
                DemoLessonState.TrainingTaskAfterMistake,
            )
        )
    }
}
