package ru.bradenix.trainer.feature_rating.data

import ru.bradenix.trainer.feature_rating.domain.RatingModel

/**
 * Team entries carry no grade, so an empty string is used.
 */
fun TeamRatingDto.asDomain() = RatingModel(
    id = id,
    name = name,
    photoUrl = avatar_url,
    place = rank,
    score = sum_point,
    grade = ""
)
