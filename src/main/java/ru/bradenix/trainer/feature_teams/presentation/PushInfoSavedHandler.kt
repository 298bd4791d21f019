/*
 * Handles saved push settings. It forwards the title and subtitle to the teams component as an
 * UpdatePushInfo event, closes the preview, and then shows a saved confirmation snackbar.
 */
package ru.bradenix.trainer.feature_teams.presentation

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.bradenix.trainer.feature_teams.R

internal class PushInfoSavedHandler(
    private val component: TeamsComponent,
    private val scope: CoroutineScope,
    private val isPushPreviewVisible: MutableState<Boolean>,
    private val mainSnackbarHost: SnackbarHostState,
    private val context: Context,
) : (String, String) -> Unit {
    override fun invoke(title: String, subtitle: String) {
        component.onEvent(TeamsEvent.UpdatePushInfo(title, subtitle))
        isPushPreviewVisible.value = false
        // showSnackbar suspends until the snackbar is dismissed, so it runs in a launched
        // coroutine and invoke returns at once.
        scope.launch {
            mainSnackbarHost.showSnackbar(context.getString(R.string.teams_push_settings_saved))
        }
    }
}
