package ru.bradenix.trainer.feature_rating.data

import ru.bradenix.trainer.feature_rating.domain.RatingModel

/**
 * Team entries carry no surname, so an empty string is used.
 */
fun TeamRatingDto.asDomain() = RatingModel(
    id = id,
    name = name,
    surname = "",
    avatar = avatar_url,
    rating = sum_point,
    position = rank
)
