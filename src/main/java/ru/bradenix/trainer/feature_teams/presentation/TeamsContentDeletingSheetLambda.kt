package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.runtime.MutableState

/**
 * Лямбда для открытия / закрытия шторки с удалением пользователя
 */
internal class TeamsContentDeletingSheetLambda(
    private val isDeletingSheetVisibleDelegate: MutableState<Boolean>,
) : Function1<Boolean, Unit> {
    /**
     * Sets the sheet visibility to exactly the value passed in, so this one lambda both opens and
     * closes the sheet.
     */
    override fun invoke(it: Boolean) {
        isDeletingSheetVisibleDelegate.value = it
    }
}
