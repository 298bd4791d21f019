/*
 * Data class that pairs a WindowScrollConfig with a LazyListState; toString prints both under the
 * label List.
 */
package ui.lazy.items

import androidx.compose.foundation.lazy.LazyListState

import scroll.WindowScrollConfig

data class LazyListItem(
    override val scrollConfig: WindowScrollConfig,
    val state: LazyListState
) : ScrollableItem {
    override fun toString(): String =
        "List(scrollConfig=$scrollConfig, state=$state)"
}
