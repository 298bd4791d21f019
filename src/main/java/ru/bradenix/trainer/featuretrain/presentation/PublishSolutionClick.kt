/*
 * Starts publishing a solution: marks the screen as sending, logs a metrics event, and asks the
 * train component to publish the current text and image uri strings. Both the success and the
 * failure callbacks clear the sending flag. On success the callback also sends the
 * close-publishing event and shows a snackbar.
 */
package ru.bradenix.trainer.featuretrain.presentation

import android.app.Activity
import android.net.Uri
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel

internal class PublishSolutionClick(
    private val metrics: Metrics,
    private val component: TrainComponent,
    private val task: TaskModel,
    private val isSending: MutableState<Boolean>,
    private val tempText: MutableState<String>,
    private val imageUris: MutableState<List<Uri>>,
    private val mainSnackbarHost: SnackbarHostState,
    private val context: Activity,
) : () -> Unit {
    override fun invoke() {
        // The flag is set before the event is dispatched, so it is already on before either
        // callback can clear it.
        isSending.value = true
        metrics.onEvent(MetricsEvent.PublishSolution())
        component.onEvent(
            TrainEvent.PublishSolution(
                task = task,
                text = tempText.value,
                images = imageUris.value.map { it.toString() },
                onSuccess = PublishSolutionSnackbar(component, mainSnackbarHost, context, isSending),
                onFailure = ResetSendingState(isSending)
            )
        )
    }
}
