/*
 * Data class that pairs a WindowScrollConfig with a LazyStaggeredGridState and a span count;
 * toString prints all three under the label StaggeredGrid.
 */
package ui.lazy.items

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState

import scroll.WindowScrollConfig

data class LazyStaggeredGridItem(
    override val scrollConfig: WindowScrollConfig,
    val state: LazyStaggeredGridState,
    val spanCount: Int
) : ScrollableItem {
    override fun toString(): String =
        "StaggeredGrid(scrollConfig=$scrollConfig, state=$state, spanCount=$spanCount)"
}
