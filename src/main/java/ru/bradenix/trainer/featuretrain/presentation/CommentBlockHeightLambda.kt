/*
 * Converts the height of a laid-out block from pixels to Dp using the captured density, then
 * passes it with the target state to setCommentBlockHeight; the width is ignored.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

private class CommentBlockHeightLambda(
    private val density: Density,
    private val commentBlockHeightDelegate: MutableState<Dp>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        setCommentBlockHeight(commentBlockHeightDelegate, with(density) { it.size.height.toDp() })
    }
}
