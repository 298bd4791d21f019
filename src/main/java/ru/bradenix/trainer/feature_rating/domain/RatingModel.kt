/*
 * Holds one rating row and two placeholder rows, each with a zero id, empty names, no avatar, and
 * zero rating and position.
 */
package ru.bradenix.trainer.feature_rating.domain

/**
 * One row of a student or team rating: [rating] is the points of the period (null while unknown),
 * [position] the place in the list (0 when none).
 */
data class RatingModel(
    val id: Int,
    val name: String,
    val surname: String,
    val avatar: String?,
    val rating: Int?,
    val position: Int,
) {
    /**
     * The two placeholders are equal under data-class equality, so == cannot tell them apart.
     */
    companion object {
        /** Stands in for the signed-out student. */
        val demoStudent = RatingModel(0, "", "", null, 0, 0)

        /** Stands in for the team of a user who has none. */
        val demo = RatingModel(0, "", "", null, 0, 0)
    }
}
