/*
 * Reads the index of the first item the lazy list currently lays out as visible, or null when none
 * is visible.
 */
package ru.bradenix.trainer.featurebookmarks.presentation

import androidx.compose.foundation.lazy.LazyListState

internal class LazyFirstVisibleIndex(
    private val listState: LazyListState,
) : () -> Int? {
    override fun invoke(): Int? = listState.layoutInfo.visibleItemsInfo.firstOrNull()?.index
}
