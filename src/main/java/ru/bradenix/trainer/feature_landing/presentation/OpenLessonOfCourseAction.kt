package ru.bradenix.trainer.feature_landing.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.feature_landing.domain.LessonSelectionModel

/**
 * Отправляет событие открытия урока курса и показывает bottomSheet перехода
 */
internal fun OpenLessonOfCourseAction(
    metrics: Metrics,
    selectedLessonState: State<LessonSelectionModel?>,
    showRedirectState: MutableState<Boolean>
): () -> Unit = {
    metrics.onEvent(
        MetricsEvent.OpenLessonOfCourse(
            selectedLessonState.value?.slug?.name ?: "empty"
        )
    )
    showRedirectState.value = true
}
