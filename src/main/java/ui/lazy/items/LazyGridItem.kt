/*
 * Data class that pairs a WindowScrollConfig with a LazyGridState and a span count; toString
 * prints them under the label Grid.
 */
package ui.lazy.items

import androidx.compose.foundation.lazy.grid.LazyGridState

import scroll.WindowScrollConfig

data class LazyGridItem(
    override val scrollConfig: WindowScrollConfig,
    val state: LazyGridState,
    val spanCount: Int
) : ScrollableItem {
    override fun toString(): String =
        "Grid(scrollConfig=$scrollConfig, state=$state, spanCount=$spanCount)"
}
