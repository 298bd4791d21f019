package ru.bradenix.trainer.feature_minigames.presentation

import androidx.compose.foundation.lazy.LazyListState

// True once the list has left its initial position.
internal fun IsScrolledProvider(listState: LazyListState): () -> Boolean {
    // Either a later first item or a nonzero offset in the first item counts as scrolled.
    return { listState.firstVisibleItemIndex != 0 || listState.firstVisibleItemScrollOffset != 0 }
}
