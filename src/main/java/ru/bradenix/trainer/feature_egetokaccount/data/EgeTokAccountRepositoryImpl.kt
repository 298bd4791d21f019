/*
 * Fetches account info through the API and returns it as a domain Result; network errors pass
 * through, and a failure while mapping becomes a data error.
 */
package ru.bradenix.trainer.feature_egetokaccount.data

import ru.bradenix.trainer.coredata.network.ApiError
import ru.bradenix.trainer.coredata.network.ConnectionChecker
import ru.bradenix.trainer.coredata.network.apiCall
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.feature_egetokaccount.domain.EgeTokAccountInfo
import ru.bradenix.trainer.feature_egetokaccount.domain.EgeTokAccountRepository

class EgeTokAccountRepositoryImpl(
    private val connectionChecker: ConnectionChecker,
    private val api: EgeTokAccountApi
) : EgeTokAccountRepository {
    override suspend fun getInfo(accountId: Int, offset: Int, limit: Int): Result<EgeTokAccountInfo> {
        // apiCall receives the current connectivity flag alongside the request block.
        val result = apiCall(connectionChecker.hasInternet()) {
            api.getInfo(accountId, offset, limit)
        }
        // Any exception thrown while mapping the success data becomes ApiError.DataException
        // instead of escaping the coroutine.
        return try {
            when (result) {
                is Result.Success -> Result.Success(result.data.asDomain())
                is Result.Error -> Result.Error(result.exception)
            }
        } catch (e: Exception) {
            Result.Error(ApiError.DataException())
        }
    }

}
