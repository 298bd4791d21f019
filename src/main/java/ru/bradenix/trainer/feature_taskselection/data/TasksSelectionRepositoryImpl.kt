/*
 * Fetches task numbers, topics and trial variant groups for a subject and converts them to domain
 * lists. Each public method checks connectivity, passes the API call to apiCall, then maps the
 * Success payload inside a try block. Any exception thrown while mapping or sorting becomes
 * ApiError.DataException. An Error from apiCall passes through with its own exception.
 */
package ru.bradenix.trainer.feature_taskselection.data

import ru.bradenix.trainer.coredata.network.ApiError
import ru.bradenix.trainer.coredata.network.ConnectionChecker
import ru.bradenix.trainer.coredata.network.apiCall
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coredomain.TaskNumberModel
import ru.bradenix.trainer.feature_taskselection.domain.TasksSelectionRepository
import ru.bradenix.trainer.feature_taskselection.domain.Topic
import ru.bradenix.trainer.feature_taskselection.domain.TrialVariantGroup

internal class TasksSelectionRepositoryImpl(
    private val checkConnection: ConnectionChecker,
    private val api: TasksSelectionApi
) : TasksSelectionRepository {

    /**
     * Keeps only entries whose value is below 100, then drops the first kept entry unless
     * isSociety; for example values 0, 5, 100, 7 become 0, 5, 7 and then 5, 7.
     */
    private fun mapTaskNumber(response: List<TaskNumberDto>, isSociety: Boolean): List<TaskNumberModel> = buildList {
        response.forEach { responseValue ->
            if (responseValue.value < 100) {
                add(
                    TaskNumberModel(
                        responseValue.id,
                        responseValue.value
                    )
                )
            }
        }
    }.run {
        // only the society subject keeps the whole list
        if (isSociety) this else drop(1)
    }

    override suspend fun taskNumbers(subjectId: Int): Result<List<TaskNumberModel>> {
        val isConnected = checkConnection.hasInternet()
        val response = apiCall(isConnected) {
            api.taskNumbers(subjectId)
        }

        return try {
            // isSociety is true only for subject id 4; the extra filter then removes any model
            // whose number is zero or negative.
            when (response) {
                is Result.Success -> Result.Success(
                    data = mapTaskNumber(response.data, subjectId == 4).filter { it.number > 0 })

                is Result.Error -> {
                    Result.Error(exception = response.exception)
                }
            }
        } catch (_: Exception) {
            Result.Error(exception = ApiError.DataException())
        }
    }

    override suspend fun taskTopics(subjectId: Int): Result<List<Topic>> {
        val isConnected = checkConnection.hasInternet()
        val response = apiCall(isConnected) {
            api.getTopics(subjectId)
        }

        return try {
            when (response) {
                is Result.Success -> {
                    // Sorts numerically by the parts before and after the first dot, so 2.9 comes
                    // before 2.10; a missing or non-numeric part gives null, which compareBy puts
                    // first, so 3 comes before 3.1.
                    Result.Success(
                        data = response.data.map { it.asDomain() }.sortedWith(
                            compareBy<Topic>(
                                { item -> item.number.split(".").getOrNull(0)?.toIntOrNull() },
                                { item -> item.number.split(".").getOrNull(1)?.toIntOrNull() })
                        )
                    )
                }

                is Result.Error -> {
                    Result.Error(exception = response.exception)
                }
            }
        } catch (e: Exception) {
            Result.Error(exception = ApiError.DataException())
        }
    }

    override suspend fun trialVariants(subjectId: Int): Result<List<TrialVariantGroup>> {
        val isConnected = checkConnection.hasInternet()
        val response = apiCall(isConnected) {
            api.getTrials(subjectId)
        }

        return try {
            when (response) {
                is Result.Success -> {
                    // Sorting by order happens on the DTOs before mapping; sortedBy is stable, so
                    // groups with equal order keep their response order.
                    Result.Success(data = response.data.sortedBy { it.order }.map { it.asDomain() })
                }

                is Result.Error -> {
                    Result.Error(exception = response.exception)
                }
            }
        } catch (_: Exception) {
            Result.Error(exception = ApiError.DataException())
        }
    }
}
