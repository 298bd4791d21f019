/*
 * Watches which item is last on screen and, once it comes within five places of the end of rating,
 * sends the event that loads more.
 */
package ru.bradenix.trainer.feature_rating.presentation

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

import kotlinx.coroutines.flow.collectLatest

import ru.bradenix.trainer.feature_rating.domain.RatingModel

internal suspend fun ratingLoadMoreEffect(
    lazyListState: LazyListState,
    rating: List<RatingModel>,
    component: RatingComponent,
    isRatingLoadingDelegate: State<Boolean>,
) {
    snapshotFlow { lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
        .collectLatest {
        // With 20 entries, any last-visible index of 15 or more triggers the event. Nothing is
        // sent while a load is running.
        if (
            !isRatingLoadingDelegate.value &&
            it != null &&
            it >= rating.size - 5
        ) {
            component.onEvent(RatingEvent.LoadNewRating)
        }

    }
}
