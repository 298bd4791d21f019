/*
 * Click callback that opens the team joining or creation UI by setting the caller's shared
 * visibility state to true.
 */
package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.runtime.MutableState

internal class ShowTeamJoiningOrCreation(
    private val isTeamJoiningOrCreationVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isTeamJoiningOrCreationVisible.value = true
    }
}
