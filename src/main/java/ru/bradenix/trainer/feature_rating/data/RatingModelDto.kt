package ru.bradenix.trainer.feature_rating.data

import ru.bradenix.trainer.feature_rating.domain.RatingModel

/**
 * Snake_case names match the JSON keys, so renaming them breaks parsing.
 */
data class RatingModelDto (
    val id: Int,
    val first_name: String,
    val last_name: String,
    val avatar: String?,
    val rating: Int,
    val total: Int,
)

/**
 * Note the swap in naming: total (the points) becomes rating and rating (the place) becomes position.
 */
fun RatingModelDto.asDomain() = RatingModel(
    id = id,
    name = first_name,
    surname = last_name,
    avatar = avatar,
    rating = total,
    position = rating
)
