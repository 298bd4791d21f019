/*
 * Maps a team summary to RatingModel, passing an empty string as the third argument.
 */
package ru.bradenix.trainer.feature_rating.data

import ru.bradenix.trainer.feature_rating.domain.RatingModel

fun SimpleTeamInfoDto.asDomain(): RatingModel {
    return RatingModel(
        id, name, "", avatar_url, points, rank
    )
}
