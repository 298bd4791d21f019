/*
 * Adds one list row per rating entry and shapes the rows so that together they look like one
 * rounded card. Each row's corners, divider and bottom padding come from comparing its index with
 * the last index of the list held in ratingItemsDelegate, not with items. So the caller must pass
 * that same list as items. The current user's entry is drawn in the primary colour, and every
 * other row uses onBackground.
 */
package ru.bradenix.trainer.feature_rating.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.extension.horizontal
import ru.bradenix.trainer.coreui.extension.systemBarsExtendedPadding
import ru.bradenix.trainer.feature_rating.domain.RatingModel
import ru.bradenix.trainer.feature_rating.presentation.components.RatingItem

internal fun LazyListScope.ratingItems(
    items: List<RatingModel>,
    userRating: RatingModel?,
    component: RatingComponent,
    ratingItemsDelegate: State<List<RatingModel>>,
    isRatingLoadingDelegate: State<Boolean>,
) {
    itemsIndexed(items) { index, item ->

        val shapes = Theme.shapes

        // The key includes the list value, so the shape is rebuilt whenever the list changes. For
        // three rows, index 0 is rounded on top only, index 1 is a plain rectangle and index 2 is
        // rounded on the bottom only. A single row keeps the full medium shape.
        val shapeState = remember(shapes, ratingItemsDelegate.value, index) {
            derivedStateOf<Shape> {
                // Скругляем только внешние углы первого и последнего элементов
                val lastIndex = ratingItemsDelegate.value.lastIndex
                when {
                    lastIndex == 0 -> shapes.medium
                    index == 0 -> shapes.medium.copy(
                        bottomStart = CornerSize(0.dp),
                        bottomEnd = CornerSize(0.dp)
                    )
                    index == lastIndex -> shapes.medium.copy(
                        topStart = CornerSize(0.dp),
                        topEnd = CornerSize(0.dp)
                    )
                    else -> RectangleShape
                }
            }
        }

        // This branch matches when the entry's id equals the user's id. When userRating is null,
        // the value compared against is null.
        val userRatingColor = when (item.id) {
            userRating?.id -> Theme.colorScheme.primary
            else -> Theme.colorScheme.onBackground
        }

        RatingItem(
            color = userRatingColor,
            item = item,
            isForTeams = component.isForTeams,
            modifier = Modifier
                .fillMaxWidth(fraction = 1f)
                .padding(horizontal = 16.dp)
                .padding(WindowInsets.systemBarsExtendedPadding.horizontal)
                .then(
                    if (ratingItemsDelegate.value.lastIndex == index &&
                        !isRatingLoadingDelegate.value) {
                        Modifier
                            .navigationBarsPadding()
                            .padding(bottom = 16.dp)
                    } else {
                        Modifier
                    }
                )
                .clip(shapeState.value)
                .background(color = Theme.colorScheme.background, shape = shapeState.value)
        )
        // No divider follows the last row, so the rounded bottom edge stays unbroken.
        if (index != ratingItemsDelegate.value.lastIndex) {
            // The outer padding matches the row's edges, and the background fills that width. The
            // inner 16dp then pulls the line in from both sides, so the card colour shows around
            // its ends.
            HorizontalDivider(
                color = Theme.colorScheme.divider,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(WindowInsets.systemBarsExtendedPadding.horizontal)
                    .background(color = Theme.colorScheme.background)
                    .padding(horizontal = 16.dp)
            )
        }
    }
}
