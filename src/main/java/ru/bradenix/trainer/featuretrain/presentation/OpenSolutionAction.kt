/*
 * Builds a click handler that first reports an open-solution metrics event, then asks the
 * component to open the given student solution.
 */
package ru.bradenix.trainer.featuretrain.presentation

import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.featuretrain.domain.model.StudentSolution

internal fun OpenSolutionAction(
    metrics: Metrics,
    component: TrainComponent,
    item: StudentSolution,
): () -> Unit = {
    metrics.onEvent(MetricsEvent.OpenUsersSolution())
    component.onEvent(TrainEvent.OnOpenStudentSolution(item))
}
