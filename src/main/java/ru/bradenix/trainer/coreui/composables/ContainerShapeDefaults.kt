/*
 * Computes corner shapes for each position in a group of items, and animates between shapes by
 * animating each corner's dp value separately.
 */
package ru.bradenix.trainer.coreui.composables

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalDensity

/**
 * Corner shapes for items stacked in one group: the first item is round on top, the last at the
 * bottom, a single item all round, the ones between only slightly.
 */
object ContainerShapeDefaults {
    private val big = 16.dp
    private val small = 4.dp

    /**
     * For size 3, index 0 gets 16 dp on top and 4 dp at the bottom and index 2 the reverse; with
     * size 1, index 0 gets 16 dp all round.
     */
    fun shapeForIndex(index: Int, size: Int): RoundedCornerShape {
        val top = if (index == 0) big else small
        val bottom = if (index == size - 1) big else small
        return RoundedCornerShape(topStart = top, topEnd = top, bottomStart = bottom, bottomEnd = bottom)
    }
}

/** The shape animated towards target corner by corner. */
@Composable
fun animateShape(target: RoundedCornerShape): RoundedCornerShape {
    val density = LocalDensity.current
    // Percent corners are resolved against a fixed 1000 px box.
    val box = Size(1000f, 1000f)
    // Each corner gets its own animateDpAsState; the four calls always run in the same order, so
    // each keeps its animation across recompositions.
    @Composable
    fun corner(c: CornerSize) = animateDpAsState(with(density) { c.toPx(box, density).toDp() }, label = "corner").value
    return RoundedCornerShape(corner(target.topStart), corner(target.topEnd), corner(target.bottomEnd), corner(target.bottomStart))
}
