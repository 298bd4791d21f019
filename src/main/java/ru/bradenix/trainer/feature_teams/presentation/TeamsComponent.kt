package ru.bradenix.trainer.feature_teams.presentation

import ru.bradenix.trainer.feature_teams.domain.TeamInfo
import state.StateValue

/**
 * Exposes read-only UI state; every change goes in through onEvent.
 */
interface TeamsComponent {
    val user: StateValue<User?>

    /**
     * Null while no team is loaded or the user has none, which isTeamInfoLoading tells apart.
     */
    val teamInfo: StateValue<TeamInfo?>
    val isTeamInfoLoading: StateValue<Boolean>

    val redeemCodeState: StateValue<Boolean>
    val codeState: StateValue<Boolean>
    val isKickedByAdmin: StateValue<Boolean>

    val isTeamJoinVisible: StateValue<Boolean>
    val isTeamCreationVisible: StateValue<Boolean>
    val isPushSending: StateValue<Boolean>

    fun onEvent(event: TeamsEvent)
}
