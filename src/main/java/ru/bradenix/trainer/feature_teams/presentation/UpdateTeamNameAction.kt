/*
 * A text-change callback that writes each new value straight into the shared teamName state.
 */
package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.runtime.MutableState

internal class UpdateTeamNameAction(
    private val teamName: MutableState<String>,
) : (String) -> Unit {

    override operator fun invoke(p1: String) {
        teamName.value = p1
    }

}
