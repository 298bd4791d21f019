package ru.bradenix.trainer.coreui.composables.modifier

import android.annotation.SuppressLint

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.gigamole.composefadingedges.FadingEdgesGravity
import com.gigamole.composefadingedges.FadingEdgesContentType
import com.gigamole.composefadingedges.FadingEdgesFillType
import com.gigamole.composefadingedges.FadingEdgesScrollConfig
import com.gigamole.composefadingedges.horizontalFadingEdges
import com.gigamole.composefadingedges.verticalFadingEdges

/**
 * A modifier for applying fading edges effect to a composable element.
 * This modifier calculates the fading edges based on the scrollable state and the specified parameters.
 *
 * @param scrollableState The state representing the scroll state of the composable.
 * @param color The color of the fading edges.
 * @param spanCount The span count of a grid; required for grid states.
 * @param scrollFactor Optional scroll factor for calculating the intensity of the fading edges.
 * @param gravity The gravity of the fading edges.
 * @param length The length of the fading edges.
 * @param isVertical Indicates if the fading edges should be applied vertically.
 * @param enabled Indicates if fading edges are enabled or disabled.
 * @return Modifier for applying fading edges effect.
 */
@SuppressLint("UnnecessaryComposedModifier")
fun Modifier.fadingEdges(
    scrollableState: ScrollableState? = null,
    color: Color = Color.Unspecified,
    isVertical: Boolean = false,
    spanCount: Int? = null,
    scrollFactor: Float = 1.25F,
    enabled: Boolean = true,
    length: Dp = 16.dp,
    gravity: FadingEdgesGravity = FadingEdgesGravity.All
): Modifier = composed {
    // When disabled the whole call collapses to an empty Modifier, so no fading-edge state or
    // scroll config is created at all.
    if (!enabled) return@composed Modifier
    // Color.Unspecified is the sentinel for "no explicit color"; any real color, including
    // transparent, takes the colored branch.
    val fadingEdge: FadingEdgesFillType = if (color != Color.Unspecified) {
        FadingEdgesFillType.FadeColor(color)
    } else {
        FadingEdgesFillType.FadeClip()
    }
    // One scroll config built from scrollFactor is shared by whichever state branch below is
    // taken.
    val scrollConfig = FadingEdgesScrollConfig.Dynamic(scrollFactor = scrollFactor)
    // Dispatch is by runtime type of the state; isVertical only picks between the vertical and horizontal modifier, and
    // every branch receives the same gravity, length and fadingEdge.
    return@composed when (scrollableState) {
        is ScrollState -> if (isVertical) Modifier.verticalFadingEdges(
            FadingEdgesContentType.Dynamic.Scroll(scrollableState, scrollConfig),
            gravity,
            length,
            fadingEdge
        ) else Modifier.horizontalFadingEdges(
            FadingEdgesContentType.Dynamic.Scroll(scrollableState, scrollConfig),
            gravity,
            length,
            fadingEdge
        )
        is LazyListState -> if (isVertical) Modifier.verticalFadingEdges(
            FadingEdgesContentType.Dynamic.Lazy.List(scrollConfig, scrollableState),
            gravity,
            length,
            fadingEdge
        ) else Modifier.horizontalFadingEdges(
            FadingEdgesContentType.Dynamic.Lazy.List(scrollConfig, scrollableState),
            gravity,
            length,
            fadingEdge
        )
        is LazyGridState -> {
            // Grid states cannot be handled without a span count; a missing spanCount throws
            // IllegalArgumentException during composition rather than falling back.
            require(spanCount != null)
            if (isVertical) Modifier.verticalFadingEdges(
                FadingEdgesContentType.Dynamic.Lazy.Grid(scrollConfig, scrollableState, spanCount),
                gravity,
                length,
                fadingEdge
            ) else Modifier.horizontalFadingEdges(
                FadingEdgesContentType.Dynamic.Lazy.Grid(scrollConfig, scrollableState, spanCount),
                gravity,
                length,
                fadingEdge
            )
        }
        is LazyStaggeredGridState -> {
            // Same precondition as the plain grid: staggered grids fail fast when spanCount is
            // null.
            require(spanCount != null)
            if (isVertical) {
                Modifier.verticalFadingEdges(
                    FadingEdgesContentType.Dynamic.Lazy.StaggeredGrid(scrollConfig, scrollableState, spanCount),
                    gravity,
                    length,
                    fadingEdge
                )
            } else {
                Modifier.horizontalFadingEdges(
                    FadingEdgesContentType.Dynamic.Lazy.StaggeredGrid(scrollConfig, scrollableState, spanCount),
                    gravity,
                    length,
                    fadingEdge
                )
            }
        }
        else -> if (isVertical) Modifier.verticalFadingEdges(
            FadingEdgesContentType.Static,
            gravity,
            length,
            fadingEdge
        ) else Modifier.horizontalFadingEdges(
            FadingEdgesContentType.Static,
            gravity,
            length,
            fadingEdge
        )
    }
}
