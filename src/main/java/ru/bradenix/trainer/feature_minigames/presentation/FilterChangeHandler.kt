/*
 * On a new selection from the sheet, it first asks the component to clear the initial filter, then
 * stores the chosen subjects in the shared filters state.
 */
package ru.bradenix.trainer.feature_minigames.presentation

import androidx.compose.runtime.MutableState

import ru.bradenix.trainer.coredomain.Slug

internal class FilterChangeHandler(
    private val component: MinigamesComponent,
    private val filters: MutableState<List<Slug>>,
) : (List<Slug>) -> Unit {
    override fun invoke(it: List<Slug>) {
        component.onEvent(MinigamesEvent.ClearInitialFilter)
        filters.value = it
    }
}
