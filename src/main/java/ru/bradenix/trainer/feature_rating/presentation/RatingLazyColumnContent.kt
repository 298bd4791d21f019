/*
 * Builds the rating screen's lazy list from top to bottom: a header first, then the section item
 * followed by the rating rows. When the list is empty, an empty-state item takes their place. A
 * loading row always comes last.
 */
package ru.bradenix.trainer.feature_rating.presentation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

import ru.bradenix.trainer.feature_rating.domain.RatingModel
import ru.bradenix.trainer.feature_rating.domain.RatingType

internal fun LazyListScope.ratingLazyColumnContent(
    rating: List<RatingModel>,
    userRating: RatingModel?,
    component: RatingComponent,
    ratingItemsDelegate: State<List<RatingModel>>,
    isRatingLoadingDelegate: State<Boolean>,
    ratingTypeDelegate: State<RatingType>,
    thisColumn: ColumnScope,
) {
    item {
        RatingHeaderItem(userRating, rating, component)
    }

    // Список рейтинга
    if (rating.isNotEmpty()) {
        ratingSectionItem(
            rating,
            ratingItemsDelegate,
            component
        )
        ratingItems(
            items = ratingItemsDelegate.value,
            userRating = userRating,
            component = component,
            ratingItemsDelegate = ratingItemsDelegate,
            isRatingLoadingDelegate = isRatingLoadingDelegate
        )
    } else {
        // The empty-state item is held back while a load is running. That way an empty list that
        // is still loading shows only the spinner.
        if (!isRatingLoadingDelegate.value) {
            ratingEmptyItem(component, ratingTypeDelegate)
        }
    }

    // This item is always added, and its own visibility decides whether anything appears.
    ratingLoadingItem(thisColumn, isRatingLoadingDelegate)
}
