/*
 * Reads the index of the lazy list's first visible item, or null when no item is laid out.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.foundation.lazy.LazyListState

class FirstVisibleItemIndex(private val listState: LazyListState) : () -> Int?{
    override fun invoke(): Int? {
        return listState.layoutInfo.visibleItemsInfo.firstOrNull()?.index
    }
}
