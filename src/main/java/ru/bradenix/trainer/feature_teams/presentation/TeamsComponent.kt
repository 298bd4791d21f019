/*
 * Presentation contract for the teams screen: state is exposed as read-only Decompose Values, and
 * user actions go back through the single onEvent entry point.
 */
package ru.bradenix.trainer.feature_teams.presentation

import ru.bradenix.trainer.feature_teams.domain.TeamInfo
import com.arkivanov.decompose.value.Value
import ru.bradenix.trainer.coredomain.UserInfoModel
import ru.bradenix.trainer.coreui.composables.CodeState
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.feature_teams.presentation.components.RedeemCodeState

interface TeamsComponent {
    /**
     * The Nullable wrapper lets the Value carry an absent user, and likewise an absent team below.
     */
    val user: Value<Nullable<UserInfoModel>>

    val teamInfo: Value<Nullable<TeamInfo>>
    val isTeamInfoLoading: Value<Boolean>

    val redeemCodeState: Value<RedeemCodeState>
    val codeState: Value<CodeState>
    val isKickedByAdmin: Value<Boolean>

    val isTeamJoinVisible: Value<Boolean>
    val isTeamCreationVisible: Value<Boolean>
    val isPushSending: Value<Boolean>

    fun onEvent(event: TeamsEvent)
}
