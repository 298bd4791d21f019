/*
 * Callable that clears focus and then sends the profile component an UpdateUserInfo event built
 * from the current name states. The states are read at call time, so the latest edits are sent.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope

internal class UpdateUserInfoAction(
    private val focus: FocusManager,
    private val component: ProfileComponent,
    private val currentName: MutableState<String?>,
    private val currentLastName: MutableState<String?>,
    private val scope: CoroutineScope,
    private val hostState: SnackbarHostState,
) : () -> Unit {
    override fun invoke() {
        focus.clearFocus()
        // A null name or last name is sent as an empty string, and the avatar is always empty here.
        component.onEvent(
            event = ProfileEvent.UpdateUserInfo(
                avatar = "",
                firstName = currentName.value ?: "",
                lastName = currentLastName.value ?: "",
                onSuccess = ShowEmptySnackbarAction(
                    scope = scope,
                    hostState = hostState,
                ),
            ),
        )
    }
}
