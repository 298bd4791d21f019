/*
 * Gives one rating row its shape by checking, on each call, its fixed index against the current
 * list held in a Compose State.
 */
package ru.bradenix.trainer.feature_rating.presentation

import androidx.compose.material3.Shapes
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

import ru.bradenix.trainer.coreui.composables.midLargeBottom
import ru.bradenix.trainer.feature_rating.domain.RatingModel

// Only the last item of the list gets rounded bottom corners
internal class RatingItemShape(
    private val index: Int,
    private val shapes: Shapes,
    private val ratingItemsState: State<List<RatingModel>>
) : () -> Shape {
    /**
     * The list is read at call time, so when the list grows the former last row becomes
     * RectangleShape. An empty list has lastIndex -1, so no row matches it.
     */
    override fun invoke(): Shape {
        return if (index == ratingItemsState.value.lastIndex)
            shapes.midLargeBottom
        else
            RectangleShape
    }
}
