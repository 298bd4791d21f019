/*
 * Builds a click callback that first reports opening a course subject to metrics by the lesson's
 * slug name, then marks that lesson index as selected.
 */
package ru.bradenix.trainer.feature_landing.presentation

import androidx.compose.runtime.MutableState
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.feature_landing.domain.LessonSelectionModel

internal fun OpenSubjectOfCourseAction(
    metrics: Metrics,
    lessonSelection: LessonSelectionModel,
    index: Int,
    selectedLessonIndex: MutableState<Int?>,
): () -> Unit = {
    metrics.onEvent(MetricsEvent.OpenSubjectOfCourse(lessonSelection.slug.name))

    selectedLessonIndex.value = index
}
