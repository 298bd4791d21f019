/*
 * Sends a deletion event for the member id held in shared Compose state, then sets the deleted
 * flag.
 */
package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.runtime.MutableState

/**
 * Лямбда для удаления участника команды
 */
internal class TeamsContentDeleteMemberLambda(
    private val deletingMemberIdDelegate: MutableState<Int?>,
    private val component: TeamsComponent,
    private val isDeletedDelegate: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        // A null id means no member is selected, so no event is sent and the flag is left
        // unchanged.
        deletingMemberIdDelegate.value?.let { deletingMemberId ->
            component.onEvent(
                TeamsEvent.DeleteMember(memberId = deletingMemberId)
            )
            // The flag is set as soon as the event is sent, without waiting for any result from
            // the component.
            isDeletedDelegate.value = true
        }
    }
}
