package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.runtime.MutableState

/**
 * Лямбда для открытия / закрытия шторки для покидания команды
 */
internal class TeamsContentLeaveSheetLambda(
    private val isLeaveSheetVisibleDelegate: MutableState<Boolean>,
) : Function1<Boolean, Unit> {
    /**
     * Passes the boolean straight through, so true opens the leave sheet and false closes it.
     */
    override fun invoke(it: Boolean) {
        isLeaveSheetVisibleDelegate.value = it
    }
}
