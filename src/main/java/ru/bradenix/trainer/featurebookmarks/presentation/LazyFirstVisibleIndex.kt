package ru.bradenix.trainer.featurebookmarks.presentation

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.n_2
import kotlin.collections.u

/**
 * Gives the index carried by the first element of the layout's list, or null when that list is
 * empty.
 */
internal class LazyFirstVisibleIndex(
    private val listState: LazyListState,
) : () -> Int? {
    override fun invoke(): Int? = (u.P(listState.h().j as List<*>) as n_2?)?.a
}
