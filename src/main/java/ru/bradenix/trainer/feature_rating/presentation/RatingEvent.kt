/*
 * Events for paging, refreshing and switching the rating list, plus sign-in and back.
 */
package ru.bradenix.trainer.feature_rating.presentation

import ru.bradenix.trainer.feature_rating.domain.RatingType

/** What the rating screen asks of its component. */
sealed interface RatingEvent {
    /** The next page of the current list. */
    data object LoadNewRating : RatingEvent
    /** The list from its first page again. */
    data object UpdateRating : RatingEvent
    /**
     * Carries the RatingType to show next.
     */
    data class UpdateRatingType(val type: RatingType) : RatingEvent
    data object Authorize : RatingEvent
    data object OnBack : RatingEvent
}
