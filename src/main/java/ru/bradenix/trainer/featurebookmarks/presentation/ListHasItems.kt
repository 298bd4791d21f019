/*
 * Answers true when the value reached through the list state's d.b.g() is anything but zero.
 */
package ru.bradenix.trainer.featurebookmarks.presentation

import androidx.compose.foundation.lazy.LazyListState

internal class ListHasItems(
    private val listState: LazyListState,
) : () -> Boolean {
    override fun invoke(): Boolean = listState.d.b.g() != 0
}
