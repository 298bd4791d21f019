package ru.bradenix.trainer.feature_minigames.presentation

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import ru.bradenix.trainer.coredomain.Slug
import ru.bradenix.trainer.feature_minigames.presentation.components.Minigame

internal fun MinigamesLazyListContent(
    isEmbedded: Boolean,
    initialFilter: Slug?,
    component: MinigamesComponent,
    showFilterSelectionDelegate: MutableState<Boolean>,
    filtersDelegate: MutableState<List<Slug>>,
    minigamesDelegate: State<List<Minigame>>
): LazyListScope.() -> Unit {
    // Order of items is header, filter, minigames, then the slug block; only embedded mode shows
    // header and filter.
    return {
        if (isEmbedded) {
            item(content = MinigamesHeaderContent(component))
        }

        // Filter selector in embedded mode
        if (isEmbedded) {
            item(content = MinigamesFilterContent(showFilterSelectionDelegate, filtersDelegate))
        }

        // Read once here so the count and the renderer see the same list snapshot.
        val filteredMinigames = minigamesDelegate.value
        items(
            filteredMinigames.size,
            itemContent = MinigameItemContent(filteredMinigames, component)
        )

        // Slug block appears only outside embedded mode and only with an initial filter.
        if (!isEmbedded && initialFilter != null) {
            item(content = MinigameSlugContent(minigamesDelegate, component, initialFilter))
        }
    }
}
