/*
 * Reports whether a lazy list has moved off its very top, as a no-argument Boolean check.
 */
package ru.bradenix.trainer.feature_stats.presentation

import androidx.compose.foundation.lazy.LazyListState

internal class IsListScrolled(
    private val listState: LazyListState,
) : Function0<Boolean> {
    override operator fun invoke(): Boolean {
        // Only index 0 with offset 0 gives false; index 0 with any pixel offset counts as
        // scrolled.
        return listState.firstVisibleItemIndex != 0 || listState.firstVisibleItemScrollOffset != 0
    }
}
