/*
 * Hides the member deletion sheet and asks the component to refresh the team invite code, marking
 * the request as following a deletion.
 */
package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.runtime.MutableState

/**
 * Лямбда для обновления кода приглашения в команду
 */
internal class TeamsContentUpdateInviteLambda(
    private val component: TeamsComponent,
    private val isDeletingSheetVisibleDelegate: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        // The sheet is closed before the event is sent, whatever the component later does with it.
        isDeletingSheetVisibleDelegate.value = false
        component.onEvent(
            TeamsEvent.UpdateInviteCode(
                isAfterDeletion = true
            )
        )
    }
}
