/*
 * Holds the caller's team summary as received from the team API.
 */
package ru.bradenix.trainer.feature_rating.data

data class SimpleTeamInfoDto(
    val avatar_url: String,
    val id: Int,
    val name: String,
    val points: Int,
    val rank: Int
)
