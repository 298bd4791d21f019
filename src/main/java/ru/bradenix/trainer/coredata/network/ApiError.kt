/*
 * Types the failures of API calls, plus the error body, the empty success value and the
 * connectivity check they use. Being sealed, ApiError lets a when over it list every case.
 */
package ru.bradenix.trainer.coredata.network

/**
 * The failures `apiCall` hands back inside `Result.Error`.
 */
sealed class ApiError(message: String? = null, cause: Throwable? = null) : Throwable(message, cause) {
    /**
     * The message is "HTTP " plus the code, e.g. "HTTP 404", or "HTTP null" without one.
     */
    class ApiException(val code: Int? = null, cause: Throwable? = null) : ApiError("HTTP $code", cause)
    class CoroutineException : ApiError()
    class DataException : ApiError()
    class HostException : ApiError()
    class InvalidAccessTokenException : ApiError()
    class NoConnectivityException : ApiError()
    class NoDataException : ApiError()
    class ServerException(message: String?) : ApiError(message)
    class UnknownException : ApiError()
}

/** The backend's error body: `{"message": "..."}`. */
class ErrorMessage(val message: String?)

/** The data of a successful call that answers nothing. */
object Completable

/** Tells whether the device has a working network connection. */
interface ConnectionChecker {
    fun hasInternet(): Boolean
}
