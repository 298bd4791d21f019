/*
 * Toggle handler for the answer button that flips the shared visibility state, with a metric for
 * each reveal.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent

internal class ShowAnswerAction(
    private val metrics: Metrics,
    private val component: TrainComponent,
    private val showCorrectAnswer: MutableState<Boolean>,
    private val task: State<Task>
): () -> Unit {

    override fun invoke() {
        showCorrectAnswer.value = !showCorrectAnswer.value
        // Checked after the flip, so ShowAnswer is logged only when the answer becomes visible: a
        // show-then-hide pair of taps logs one event.
        if (showCorrectAnswer.value) {
            metrics.onEvent(
                MetricsEvent.ShowAnswer(
                    taskId = task.value.id,
                    type = component.trainType,
                )
            )
        }
    }
}
