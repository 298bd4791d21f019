/*
 * Loads paged individual and team ratings on the IO dispatcher and turns the results into domain
 * values. Each method passes the request to apiCall with the current connectivity flag, maps
 * successful data, passes request errors through, and turns any mapping exception into
 * ApiError.DataException. When the caller's own entry is missing, a demo model takes its place and
 * is appended only to pages with a positive offset.
 */
package ru.bradenix.trainer.feature_rating.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.bradenix.trainer.coredata.network.ApiError
import ru.bradenix.trainer.coredata.network.ConnectionChecker
import ru.bradenix.trainer.coredata.network.apiCall
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coredomain.getOrNull
import ru.bradenix.trainer.feature_rating.domain.RatingList
import ru.bradenix.trainer.feature_rating.domain.RatingModel
import ru.bradenix.trainer.feature_rating.domain.RatingRepository
import ru.bradenix.trainer.feature_rating.domain.RatingType

class RatingRepositoryImpl(
    private val api: RatingApi,
    private val teamsApi: TeamRatingApi,
    private val checkConnection: ConnectionChecker
) : RatingRepository {

    /**
     * The period is sent as a day count from getDays, so Week sends 7 and Month sends 30.
     */
    override suspend fun getRatingByType(limit: Int, offset: Int, type: RatingType) = withContext(
        Dispatchers.IO
    ) {
        val result = apiCall(checkConnection.hasInternet()) {
            api.getRatingByPeriod(
                limit,
                offset,
                type.getDays()
            )
        }
        // A failed cast of result.data or a failing asDomain throws here and becomes DataException
        // rather than escaping the coroutine.
        try {
            when (result) {
                is Result.Success -> {
                    var itemRating =
                        (result.data as RatingListDto).asDomain()
                    // Substituting demoStudent makes sure the returned list always carries a
                    // student entry.
                    if (itemRating.student == null) {
                        itemRating = itemRating.copy(student = RatingModel.demoStudent)
                    }

                    // The demo student is appended only to pages after the first one
                    if (!itemRating.users.contains(itemRating.student) && itemRating.student == RatingModel.demoStudent && offset > 0) {
                        // Example: with offset 20 and no demo entry among the users, the demo
                        // student is added at the end, while offset 0 leaves the users unchanged.
                        itemRating =
                            itemRating.copy(
                                users = itemRating.users + itemRating.student
                            )
                    }
                    Result.Success(
                        itemRating
                    )

                }

                is Result.Error -> Result.Error(result.exception)
            }
        } catch (exception: Exception) {
            // Only exceptions thrown while mapping are caught here; request failures arrive as
            // Result.Error.
            Result.Error(ApiError.DataException())
        }
    }

    /**
     * Unlike the individual rating, the period is sent as two flags, so All sends both as false.
     */
    override suspend fun getTeamsRatingByType(
        limit: Int,
        offset: Int,
        type: RatingType
    ): Result<RatingList> = withContext(Dispatchers.IO) {
        val result: Result<List<TeamRatingDto>> = apiCall(checkConnection.hasInternet()) {
            teamsApi.getRatingByPeriod(limit, offset, type is RatingType.Week, type is RatingType.Month)
        }
        try {
            when (result) {
                is Result.Success -> {
                    // The own-team request runs only after the rating page succeeds, and its
                    // failure does not fail the whole call.
                    val student = apiCall(checkConnection.hasInternet()) {
                        teamsApi.getMyTeam()
                    }

                    val team = try {
                        when (student) {
                            is Result.Success -> Result.Success(
                                (student.data as SimpleTeamInfoDto).asDomain()
                            )

                            is Result.Error -> Result.Error(student.exception)
                        }
                    } catch (exception: Exception) {
                        Result.Error(ApiError.DataException())
                    }

                    // Any error from the team lookup falls back to RatingModel.demo.
                    val students = team.getOrNull()?.data ?: RatingModel.demo
                    // If data is null, the !! throws and the outer catch returns DataException.
                    val mappedResult = result.data!!.map { it.asDomain() }

                    // This follows the same rule as individual ratings: the demo team is appended
                    // only after the first page and only once.
                    val finalResult = if (!mappedResult.contains(students) && students == RatingModel.demo
                        && offset > 0){
                        mappedResult + students
                    } else mappedResult

                    Result.Success(
                        RatingList(students, finalResult)
                    )
                }

                is Result.Error -> Result.Error(result.exception)
            }
        } catch (exception: Exception) {
            Result.Error(ApiError.DataException())
        }
    }
}
