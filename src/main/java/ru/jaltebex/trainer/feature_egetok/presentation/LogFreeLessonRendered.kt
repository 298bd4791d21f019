/*
 * Suspend wrapper that records the RenderEgeTokFreeLesson event, so it is callable only from a
 * coroutine or another suspend function.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent

internal suspend fun logFreeLessonRendered(
    metrics: Metrics
) = metrics.onEvent(MetricsEvent.RenderEgeTokFreeLesson)
