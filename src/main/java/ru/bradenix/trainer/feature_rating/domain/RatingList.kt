/*
 * Holds an optional student entry and a user list; default is created lazily on first access.
 */
package ru.bradenix.trainer.feature_rating.domain

data class RatingList(
    val student: RatingModel?,
    val users: List<RatingModel>
) {
    companion object {
        val default by lazy {
            RatingList(RatingModel(-1, "", "", null, null, 0), emptyList())
        }
    }
}
