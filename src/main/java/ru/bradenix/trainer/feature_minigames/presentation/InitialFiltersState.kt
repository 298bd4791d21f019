/*
 * Returns a factory for the filter state, which starts as a one-element list holding the initial
 * slug, or as an empty list when that slug is null.
 */
package ru.bradenix.trainer.feature_minigames.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import ru.bradenix.trainer.coredomain.Slug

internal fun InitialFiltersState(initialFilter: Slug?): () -> MutableState<List<Slug>> {
    return { mutableStateOf(listOfNotNull(initialFilter)) }
}
