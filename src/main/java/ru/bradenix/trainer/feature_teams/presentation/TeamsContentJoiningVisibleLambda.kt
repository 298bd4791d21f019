package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.runtime.MutableState

/**
 * Лямбда, открывающая шторку присоединения к команде или её создания.
 */
internal class TeamsContentJoiningVisibleLambda(
    private val isTeamJoiningOrCreationVisibleDelegate: MutableState<Boolean>,
) : Function0<Unit> {
    /**
     * Only ever opens the sheet. Closing it happens elsewhere.
     */
    override fun invoke() {
        isTeamJoiningOrCreationVisibleDelegate.value = true
    }
}
