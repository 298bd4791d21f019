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
 * Note the swap in naming: total becomes totalPoints and rating becomes ratingPoints.
 */
fun RatingModelDto.asDomain() = RatingModel(
    id = id,
    firstName = first_name,
    lastName = last_name,
    avatar = avatar,
    totalPoints = total,
    ratingPoints = rating
)
