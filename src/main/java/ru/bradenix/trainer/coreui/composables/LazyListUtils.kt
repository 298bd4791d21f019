/*
 * Reports whether a lazy grid is away from its very top.
 */
package ru.bradenix.trainer.coreui.composables

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

@Composable
fun LazyGridState.isScrolled(): Boolean {
    // A later first item or a nonzero offset into item 0 counts as scrolled, and keying on the
    // state rebuilds this value for a new grid state.
    return remember(this) { derivedStateOf { firstVisibleItemIndex != 0 || firstVisibleItemScrollOffset != 0 } }.value
}
