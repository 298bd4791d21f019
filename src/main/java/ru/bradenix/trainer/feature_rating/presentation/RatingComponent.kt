/*
 * Declares a rating screen's observable state, which is the list, the rating type, the user, the
 * loading flag and team mode, and routes every user action through onEvent.
 */
package ru.bradenix.trainer.feature_rating.presentation

import com.arkivanov.decompose.value.Value
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.feature_rating.domain.RatingList
import ru.bradenix.trainer.feature_rating.domain.RatingType
import ru.bradenix.trainer.featureuser.domain.model.User

interface RatingComponent {

    val rating: Value<RatingList>
    val ratingType: Value<RatingType>
    val user: Value<Nullable<User>>
    val isForTeams: Boolean
    val isRatingLoading: Value<Boolean>

    fun onEvent(event: RatingEvent)
}
