/*
 * Rating response with an optional student entry and a user list, mapped to the domain RatingList.
 */
package ru.bradenix.trainer.feature_rating.data

import ru.bradenix.trainer.feature_rating.domain.RatingList

data class RatingListDto(
    val student: RatingModelDto?,
    val users: List<RatingModelDto>
)

/**
 * A null student stays null, and the users keep their order.
 */
fun RatingListDto.asDomain() = RatingList(
    student = student?.asDomain(), users = users.map(RatingModelDto::asDomain)
)
