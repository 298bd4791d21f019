/*
 * Supplies a lambda that returns the minigames matching the selected subject slugs, and it
 * re-reads the shared filter state on every call.
 */
package ru.bradenix.trainer.feature_minigames.presentation

import androidx.compose.runtime.MutableState

import ru.bradenix.trainer.coredomain.Slug
import ru.bradenix.trainer.coreui.model.SubjectType
import ru.bradenix.trainer.feature_minigames.presentation.components.Minigame

internal fun FilteredMinigamesProvider(filtersDelegate: MutableState<List<Slug>>): () -> List<Minigame> {
    return {
        // An empty filter list means every minigame is shown; otherwise each slug is mapped to a
        // subject type by its name.
        if (filtersDelegate.value.isEmpty()) Minigame.entries
        else filtersDelegate.value.map { SubjectType.get(it.name) }.let { Minigame.entries.filter { m -> m.subjectType in it } }
    }
}
