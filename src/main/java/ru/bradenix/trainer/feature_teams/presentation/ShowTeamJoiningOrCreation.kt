package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.runtime.d0_2

/**
 * Click callback that opens the team joining or creation flow by setting the shared visibility
 * state.
 */
internal class ShowTeamJoiningOrCreation(
    private val isTeamJoiningOrCreationVisible: d0_2,
) : () -> Unit {
    override fun invoke() {
        isTeamJoiningOrCreationVisible.value = true
    }
}
