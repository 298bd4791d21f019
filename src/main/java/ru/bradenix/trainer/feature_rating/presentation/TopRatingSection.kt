/*
 * Renders the podium card that sits above the regular rating list. It takes the entries of the
 * full rating that are not among the list items and places them in three equal columns: second
 * place on the left, first in the middle and third on the right. Whether any list items follow
 * decides the card's corner shape and whether a divider is drawn under it. This lets the card join
 * the list below or stand alone.
 */
package ru.bradenix.trainer.feature_rating.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.midLarge
import ru.bradenix.trainer.coreui.composables.midLargeTop
import ru.bradenix.trainer.coreui.extension.horizontal
import ru.bradenix.trainer.coreui.extension.systemBarsExtendedPadding
import ru.bradenix.trainer.feature_rating.R
import ru.bradenix.trainer.feature_rating.domain.RatingModel
import ru.bradenix.trainer.feature_rating.presentation.components.TopRatingItem

@Composable
internal fun LazyItemScope.TopRatingSection(
    rating: List<RatingModel>,
    ratingItemsState: State<List<RatingModel>>,
    component: RatingComponent
) {
    val ratingItems by ratingItemsState
    // Top places are the entries that are not shown in the regular list
    val topRating by remember(rating, ratingItems) {
        // List minus Set keeps the order and drops every entry equal to one in ratingItems. For
        // example, with five ratings and the last two in the items, the first three remain.
        // RatingModel equality decides each match.
        derivedStateOf { rating - ratingItems.toSet() }
    }
    // Keyed on the list, so the derived state is rebuilt when a new list object arrives.
    val hasMoreItems by remember(ratingItems) {
        derivedStateOf { ratingItems.isNotEmpty() }
    }

    val shapes = Theme.shapes
    // With items following, only the top corners are rounded so the card merges into the list.
    // With no items, every corner is rounded.
    val shape by remember(shapes, hasMoreItems) {
        derivedStateOf {
            if (hasMoreItems) shapes.midLargeTop else shapes.midLarge
        }
    }

    // getOrNull returns null when there are fewer than three top entries. The matching slot then
    // stays an empty box, and the three weighted columns keep their positions.
    val medal = topRating.getOrNull(index = 1)
    val firstMedal = topRating.getOrNull(index = 0)
    val thirdMedal = topRating.getOrNull(index = 2)

    // clip and background take the same shape, so the content and the fill share the corners. The
    // last padding insets the medals 16 dp from the top and bottom edges.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .padding(horizontal = 16.dp)
            .padding(WindowInsets.systemBarsExtendedPadding.horizontal)
            .clip(shape)
            .background(
                color = Theme.colorScheme.background,
                shape = shape
            )
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Bottom
    ) {
        // The left slot shows index 1, the second place, with a silver medal and a 60 dp avatar,
        // smaller than the centre's 72 dp.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            medal?.let {
                TopRatingItem(
                    ratingModel = medal,
                    avatarSize = 60.dp,
                    awardIcon = R.drawable.ic_medal_silver,
                    isForTeams = component.isForTeams
                )
            }
        }
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            firstMedal?.let {
                TopRatingItem(
                    ratingModel = firstMedal,
                    avatarSize = 72.dp,
                    awardIcon = R.drawable.ic_medal_gold,
                    isForTeams = component.isForTeams
                )
            }
        }
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            thirdMedal?.let {
                TopRatingItem(
                    ratingModel = thirdMedal,
                    avatarSize = 60.dp,
                    awardIcon = R.drawable.ic_medal_bronze,
                    isForTeams = component.isForTeams
                )
            }
        }
    }
    // The divider appears only when list rows follow. It has the card's outer padding, and its
    // background fills the full card width. The inner 16 dp padding then insets the line itself
    // from both sides.
    if (ratingItems.isNotEmpty()) {
        HorizontalDivider(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(WindowInsets.systemBarsExtendedPadding.horizontal)
                .background(
                    color = Theme.colorScheme.background
                )
                .padding(horizontal = 16.dp),
            color = Theme.colorScheme.divider
        )
    }
}
