// Stand-in for ComposeFadingEdges (com.gigamole.composefadingedges), which no registry here serves:
// the public members coreui's Modifier.fadingEdges calls. The edges really fade: a gradient is drawn
// over the content (a DstIn mask for FadeClip, a colour for FadeColor), and for scrolling content
// an edge shows only on a side where the content can still scroll.
package com.gigamole.composefadingedges

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class FadingEdgesGravity { All, Start, End }

sealed interface FadingEdgesFillType {
    class FadeClip : FadingEdgesFillType
    data class FadeColor(val color: Color) : FadingEdgesFillType
}

sealed interface FadingEdgesScrollConfig {
    data class Dynamic(val scrollFactor: Float = 1.25f) : FadingEdgesScrollConfig
}

sealed interface FadingEdgesContentType {
    data object Static : FadingEdgesContentType

    sealed interface Dynamic : FadingEdgesContentType {
        data class Scroll(val state: ScrollState, val scrollConfig: FadingEdgesScrollConfig = FadingEdgesScrollConfig.Dynamic()) : Dynamic

        sealed interface Lazy : Dynamic {
            data class List(val scrollConfig: FadingEdgesScrollConfig, val state: LazyListState) : Lazy
            data class Grid(val scrollConfig: FadingEdgesScrollConfig, val state: LazyGridState, val spanCount: Int) : Lazy
            data class StaggeredGrid(val scrollConfig: FadingEdgesScrollConfig, val state: LazyStaggeredGridState, val spanCount: Int) : Lazy
        }
    }
}

fun Modifier.verticalFadingEdges(
    contentType: FadingEdgesContentType = FadingEdgesContentType.Static,
    gravity: FadingEdgesGravity = FadingEdgesGravity.All,
    length: Dp = 16.dp,
    fillType: FadingEdgesFillType = FadingEdgesFillType.FadeClip()
): Modifier = fadingEdges(true, contentType, gravity, length, fillType)

fun Modifier.horizontalFadingEdges(
    contentType: FadingEdgesContentType = FadingEdgesContentType.Static,
    gravity: FadingEdgesGravity = FadingEdgesGravity.All,
    length: Dp = 16.dp,
    fillType: FadingEdgesFillType = FadingEdgesFillType.FadeClip()
): Modifier = fadingEdges(false, contentType, gravity, length, fillType)

private fun Modifier.fadingEdges(
    vertical: Boolean,
    contentType: FadingEdgesContentType,
    gravity: FadingEdgesGravity,
    length: Dp,
    fillType: FadingEdgesFillType
): Modifier = graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen).drawWithContent {
    drawContent()
    val state: ScrollableState? = when (contentType) {
        is FadingEdgesContentType.Dynamic.Scroll -> contentType.state
        is FadingEdgesContentType.Dynamic.Lazy.List -> contentType.state
        is FadingEdgesContentType.Dynamic.Lazy.Grid -> contentType.state
        is FadingEdgesContentType.Dynamic.Lazy.StaggeredGrid -> contentType.state
        FadingEdgesContentType.Static -> null
    }
    val size = if (vertical) size.height else size.width
    val edge = length.toPx().coerceAtMost(size / 2)
    val (from, to) = when (fillType) {
        is FadingEdgesFillType.FadeClip -> Color.Transparent to Color.Black
        is FadingEdgesFillType.FadeColor -> fillType.color to fillType.color.copy(alpha = 0f)
    }
    val blend = if (fillType is FadingEdgesFillType.FadeClip) BlendMode.DstIn else BlendMode.SrcOver
    fun edgeAt(start: Boolean) {
        val a = if (start) 0f else size
        val b = if (start) edge else size - edge
        val p = { v: Float -> if (vertical) Offset(0f, v) else Offset(v, 0f) }
        val brush = Brush.linearGradient(listOf(from, to), p(a), p(b))
        val topLeft = p(minOf(a, b))
        val rect = if (vertical) androidx.compose.ui.geometry.Size(this.size.width, edge) else androidx.compose.ui.geometry.Size(edge, this.size.height)
        drawRect(brush, topLeft, rect, blendMode = blend)
    }
    if (gravity != FadingEdgesGravity.End && (state == null || state.canScrollBackward)) edgeAt(true)
    if (gravity != FadingEdgesGravity.Start && (state == null || state.canScrollForward)) edgeAt(false)
}
