/*
 * Click handler for one module card. It first sends an OpenModuleOfCourse metrics event with the
 * selected lesson's slug name, or "empty" when that chain yields null. It then stores its own
 * module index in the shared selected-module state.
 */
package ru.bradenix.trainer.feature_landing.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.feature_landing.domain.LessonSelectionModel

internal class OpenModuleOfCourseAction(
    private val metrics: Metrics,

    private val index: Int,
    private val selectedLessonState: State<LessonSelectionModel?>,
    private val selectedModuleIndexState: MutableState<Int?>,
) : () -> Unit {
    override fun invoke() {
        metrics.onEvent(MetricsEvent.OpenModuleOfCourse(selectedLessonState.value?.slug?.name ?: "empty"))
        selectedModuleIndexState.value = index
    }
}
