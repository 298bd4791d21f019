/*
 * Wraps Retrofit calls in the domain Result type and classifies failures as ApiError values.
 * apiCall checks connectivity first, then runs the request block and hands its Response to
 * process, which returns the body as a success or builds an error from the status and error body.
 * Any throwable on the way is classified by toError. The map and mapCatching extensions transform
 * a finished Result and turn throws from their callbacks into DataException.
 */
package ru.bradenix.trainer.coredata.network

import com.google.gson.Gson
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException
import retrofit2.HttpException
import retrofit2.Response
import ru.bradenix.trainer.coredomain.Result

val COMPLETABLE_RESULT = Result.Success(Completable)

val API_EXCEPTION_RESULT = Result.Error(ApiError.ApiException())

val UNKNOWN_EXCEPTION_RESULT = Result.Error(ApiError.UnknownException())

internal suspend fun <T : Any> apiCall(
  hasInternetConnection: Boolean,
  block: suspend () -> Response<T>
): Result<T> {
  return when {
    !hasInternetConnection ->
      Result.Error(ApiError.NoConnectivityException())
    else -> {
      val call = try {
        block.invoke()
      } catch (e: Throwable) {
        // Returning from the catch leaves apiCall at once, so process only sees a Response the
        // block produced.
        return e.toError().run { Result.Error(this) }
      }
      try {
        call.process()
      } catch (e: Throwable) {
        // Throws from process land here too: malformed JSON in an error body makes Gson throw, and
        // toError maps that to UnknownException.
        return e.toError().run { Result.Error(this) }
      }
    }
  }
}

suspend fun <T : Any> apiCall(
  checker: ConnectionChecker,
  block: suspend () -> Response<T>
): Result<T> = apiCall(checker.hasInternet(), block)

fun <INPUT : Any, OUTPUT : Any> Result<INPUT>.map(
  ifSuccess: (data: INPUT) -> OUTPUT,
  ifError: ((error: Throwable) -> Throwable)? = null
): Result<OUTPUT> {
  return try {
    when (this) {
      is Result.Success -> Result.Success(ifSuccess(data))
      is Result.Error -> Result.Error(ifError?.invoke(exception) ?: exception)
    }
  } catch (e: Exception) {
    // Only throws from ifSuccess or ifError reach this catch, and any original error is replaced
    // by DataException.
    Result.Error(ApiError.DataException())
  }
}

// Errors are turned into a successful value by onError
@JvmName("map1")
fun <INPUT : Any, OUTPUT : Any> Result<INPUT>.map(
  ifSuccess: (data: INPUT) -> OUTPUT,
  onError: (Throwable) -> OUTPUT
): Result<OUTPUT> {
  return try {
    when (this) {
      is Result.Success -> Result.Success(ifSuccess(data))
      is Result.Error -> Result.Success(onError(exception))
    }
  } catch (e: Exception) {
    // onError runs again here, so a throw inside it escapes this function.
    Result.Success(onError(ApiError.DataException()))
  }
}

private fun <T : Any> Response<T>.process(): Result<T> {
  return when {
    this.isSuccessful -> {
      val body = this.body()
      when {
        // A 2xx response with no body is still an error.
        body == null -> ApiError.NoDataException()
        else -> return Result.Success(body)
      }
    }
    else -> when (val body = this.errorBody()) {
      null -> ApiError.UnknownException()
      else -> Gson().fromJson(body.charStream(), ErrorMessage::class.java).run {
        ApiError.ServerException(this.message)
      }
    }
  }.run {
    return Result.Error(this)
  }
}

internal fun Throwable.toError(): ApiError {
  return when {
    this is UnknownHostException -> ApiError.HostException()

    this is HttpException -> toHttpException()

    this is SSLException || this is ConnectException || this is SocketTimeoutException ->
      ApiError.HostException()

    this is CancellationException -> ApiError.CoroutineException()

    else -> ApiError.UnknownException()
  }
}

private fun HttpException.toHttpException(): ApiError {

  val code = response()?.code()

  when (code) {
    null -> return ApiError.UnknownException()
    // For example, 502 gives HostException, while 401 and 503 both give
    // InvalidAccessTokenException.
    500, 502, 504 -> return ApiError.HostException()
    401, 503 -> return ApiError.InvalidAccessTokenException()
  }

  return when (code) {
    // Only these codes keep the status and the original exception; 409, say, falls through to
    // UnknownException.
    400, 403, 404 -> ApiError.ApiException(code, cause = this)

    else -> ApiError.UnknownException()
  }
}

/** Maps the data of a success; a throw in [block] becomes `DataException`. */
inline fun <INPUT : Any, OUTPUT : Any> Result<INPUT>.mapCatching(block: (INPUT) -> OUTPUT): Result<OUTPUT> =
  when (this) {
    is Result.Success -> try {
      Result.Success(block(data))
    } catch (e: Exception) {
      Result.Error(ApiError.DataException())
    }
    is Result.Error -> this
  }
