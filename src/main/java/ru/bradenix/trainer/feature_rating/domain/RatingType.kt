/*
 * Rating periods, each carrying a string resource id for its title; entries lists them lazily in
 * Week, Month, All order.
 */
package ru.bradenix.trainer.feature_rating.domain

import ru.bradenix.trainer.feature_rating.R

sealed class RatingType(val titleId: Int) {
    data object Week : RatingType(R.string.rating_week)
    data object Month : RatingType(R.string.rating_month)
    data object All : RatingType(R.string.rating_all)

    companion object {
        val entries by lazy {
            listOf(Week, Month, All)
        }
    }
}
