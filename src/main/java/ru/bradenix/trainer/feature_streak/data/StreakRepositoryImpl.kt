/*
 * Loads one month of a user's training calendar and converts it to the domain model. The request
 * runs through apiCall with the connection checker, which returns a Result. On success the DTO is
 * mapped with asDomain, and errors pass through with their original exception.
 */
package ru.bradenix.trainer.feature_streak.data

import ru.bradenix.trainer.coredata.network.ApiError
import ru.bradenix.trainer.coredata.network.ConnectionChecker
import ru.bradenix.trainer.coredata.network.apiCall
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.feature_streak.data.model.asDomain
import ru.bradenix.trainer.feature_streak.domain.StreakCalendarModel
import ru.bradenix.trainer.feature_streak.domain.StreakRepository

class StreakRepositoryImpl(
    private val api: StreakApi,
    private val checkConnection: ConnectionChecker,
) : StreakRepository {

    override suspend fun loadStreakCalendar(userId: Int, year: Int, month: Int): Result<StreakCalendarModel> {
        // Query parameters are bound by their annotation names, so the order of these named
        // arguments does not matter.
        val result = apiCall(checkConnection) {
            api.trainCalendar(
                month = month,
                studentId = userId,
                year = year,
            )
        }
        // Only the mapping step sits inside this try; apiCall runs before it and is not covered
        // here.
        return try {
            when (result) {
                is Result.Success -> {
                    val data = result.data
                    // Negative user ids get the demo calendar instead of the loaded one
                    val model = if (userId < 0) StreakCalendarModel.Demo else data.asDomain()
                    Result.Success(model)
                }
                is Result.Error -> Result.Error(result.exception)
            }
        } catch (e: Exception) {
            // A failure while mapping the DTO is reported as a data error, and the original
            // exception is dropped.
            Result.Error(ApiError.DataException())
        }
    }
}
