/*
 * Click callback bound to one rating type that sends an update-rating-type event for it.
 */
package ru.bradenix.trainer.feature_rating.presentation

import ru.bradenix.trainer.feature_rating.domain.RatingType

internal class TabSelectAction(
    private val component: RatingComponent,
    private val tab: RatingType
) : () -> Unit {

    override fun invoke() {
        component.onEvent(RatingEvent.UpdateRatingType(tab))
    }
}
