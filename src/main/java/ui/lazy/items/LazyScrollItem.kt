/*
 * Data class that pairs a WindowScrollConfig with a ScrollState; toString prints both under the
 * label Scroll.
 */
package ui.lazy.items

import androidx.compose.foundation.ScrollState

import scroll.WindowScrollConfig

data class LazyScrollItem(
    override val scrollConfig: WindowScrollConfig,
    val state: ScrollState
) : ScrollableItem {
    override fun toString(): String =
        "Scroll(scrollConfig=$scrollConfig, state=$state)"
}
