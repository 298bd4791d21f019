/*
 * Watches a list's first visible index and requests more data near the end of the loaded items
 * when no load is running.
 */
package ru.bradenix.trainer.featurebookmarks.presentation

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

internal suspend fun loadMoreEffect(
    listState: LazyListState,
    component: BookmarksComponent,
    isUserAnswersLoadingDelegate: State<Boolean>,
    dataDelegate: State<List<*>>,
) {
    val firstIndex = snapshotFlow(LazyFirstVisibleIndex(listState))
    // With 20 items loaded, index 15 or higher sends LoadNewData.
    firstIndex.collect { index: Int? ->
        if (!isUserAnswersLoadingDelegate.value &&
            index != null &&
            index >= dataDelegate.value.size - 5
        ) {
            component.onEvent(BookmarksEvent.LoadNewData)
        }
    }
}
