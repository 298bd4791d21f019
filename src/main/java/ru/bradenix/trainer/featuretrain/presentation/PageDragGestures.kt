/*
 * Toggles an expanded flag on each tap; only a tap that expands it records a metrics event and
 * asks the component to load student solutions for the given page.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent

internal suspend fun PointerInputScope.detectPageDrag(
    metrics: Metrics,
    component: TrainComponent,
    page: Int,
    isExpanded: MutableState<Boolean>,
) {
    detectTapGestures(
        onTap = {
            isExpanded.value = !isExpanded.value
            if (isExpanded.value) {
                metrics.onEvent(MetricsEvent.OpenUsersSolutions())
                component.onEvent(TrainEvent.LoadStudentSolutions(page))
            }
        },
    )
}
