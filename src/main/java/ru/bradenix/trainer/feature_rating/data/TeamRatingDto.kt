/*
 * One team's rating row: id, name, avatar URL, rank and point total.
 */
package ru.bradenix.trainer.feature_rating.data

data class TeamRatingDto(
    val avatar_url: String,
    val id: Int,
    val name: String,
    val rank: Int,
    val sum_point: Int
)
