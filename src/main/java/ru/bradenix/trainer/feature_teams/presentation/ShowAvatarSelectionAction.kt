/*
 * A click callback that sets the shared avatar-selection flag to true; invoking it again changes
 * nothing.
 */
package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.runtime.MutableState

internal class ShowAvatarSelectionAction(
    private val isAvatarSelectionVisible: MutableState<Boolean>,
) : () -> Unit {

    override operator fun invoke() {
        isAvatarSelectionVisible.value = true
    }

}
