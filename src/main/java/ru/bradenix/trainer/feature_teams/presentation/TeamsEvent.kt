/*
 * Defines the closed set of user actions the teams screen can emit, so a `when` over TeamsEvent
 * can be exhaustive; several events carry callback lambdas alongside their data.
 */
package ru.bradenix.trainer.feature_teams.presentation

import ru.bradenix.trainer.feature_teams.domain.Member

sealed interface TeamsEvent {
    data object OnBack : TeamsEvent

    data class DeleteMember(val memberId: Int) : TeamsEvent
    data object OpenGlobalRating : TeamsEvent
    data object OpenPointsRating : TeamsEvent
    data object OnWantCreateTeam : TeamsEvent
    data object OnWantAddMembers : TeamsEvent
    data object OnWantJoinToTeam : TeamsEvent
    data object RefreshScreen : TeamsEvent

    /**
     * imageUri is nullable here, unlike in SaveTeamChanges, so a creation request may omit an
     * image.
     */
    data class CreateTeam(val name: String, val imageUri: String?) : TeamsEvent
    data class UpdateInviteCode(val isAfterDeletion: Boolean) : TeamsEvent

    data object CloseTeamCreation : TeamsEvent

    data object CloseTeamJoining : TeamsEvent

    data object CloseRedeemPage : TeamsEvent

    data class OnOpenMemberInfo(val member: Member) : TeamsEvent

    data class OnShareInviteCode(val isShare: Boolean) : TeamsEvent

    /**
     * onSuccess is a lambda, so this data class's equality and hashCode compare function
     * instances: two EnterCode events with equal codes but different lambdas are unequal.
     */
    data class EnterCode(
        val code: String,
        val onSuccess: () -> Unit
    ) : TeamsEvent

    /**
     * Success and failure arrive as two separate lambdas; the event holds no other data.
     */
    data class SendPush(
        val onSuccess: () -> Unit,
        val onFailure: () -> Unit
    ) : TeamsEvent

    data class UpdatePushInfo(
        val title: String,
        val subtitle: String,
    ) : TeamsEvent

    data class LeaveTeam(val onSuccess: () -> Unit) : TeamsEvent


    data class SaveTeamChanges(
        val name: String,
        val imageUri: String
    ) : TeamsEvent
}
