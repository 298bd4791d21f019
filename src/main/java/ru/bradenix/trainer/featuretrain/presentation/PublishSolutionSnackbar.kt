/*
 * Success callback for publishing: clears the sending flag, sends the close-publishing event, then
 * shows a confirmation snackbar on the main host.
 */
package ru.bradenix.trainer.featuretrain.presentation

import android.app.Activity
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import ru.bradenix.trainer.featuretrain.R

internal class PublishSolutionSnackbar(
    private val component: TrainComponent,
    private val mainSnackbarHost: SnackbarHostState,
    private val context: Activity,
    private val isSending: MutableState<Boolean>,
) : suspend () -> Unit {

    override suspend fun invoke() {
        isSending.value = false
        component.onEvent(TrainEvent.OnCloseTaskPublishing)
        val msg = context.getString(R.string.train_solution_published)
        // showSnackbar suspends until the snackbar is dismissed, so this callback stays active
        // until then.
        mainSnackbarHost.showSnackbar(msg)
    }
}
