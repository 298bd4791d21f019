/*
 * Fetches user or team rating pages by limit, offset and period, defaulting to Week, wrapped in
 * Result.
 */
package ru.bradenix.trainer.feature_rating.domain

import ru.bradenix.trainer.coredomain.Result

interface RatingRepository {
    suspend fun getRatingByType(limit: Int, offset: Int, type: RatingType = RatingType.Week): Result<RatingList>
    suspend fun getTeamsRatingByType(limit: Int, offset: Int, type: RatingType = RatingType.Week): Result<RatingList>
}
