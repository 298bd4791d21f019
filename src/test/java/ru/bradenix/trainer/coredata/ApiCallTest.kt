/*
 * Checks how apiCall turns a Retrofit call into a Result. A body becomes Success, while a null
 * body and every thrown exception become Error carrying an ApiError subtype. call() wraps the
 * block with a checker that always reports internet, so connectivity never decides the outcome
 * here.
 */
package ru.bradenix.trainer.coredata

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import ru.bradenix.trainer.coredata.network.ApiError
import ru.bradenix.trainer.coredata.network.ConnectionChecker
import ru.bradenix.trainer.coredata.network.apiCall
import ru.bradenix.trainer.coredomain.Result

class ApiCallTest {
    private val online = object : ConnectionChecker { override fun hasInternet() = true }
    private val offline = object : ConnectionChecker { override fun hasInternet() = false }

    /**
     * Builds an error Response whose body defaults to an empty JSON object, so the cases differ
     * only by status code.
     */
    private fun error(code: Int, body: String = "{}") = Response.error<String>(code, body.toResponseBody())

    private fun call(checker: ConnectionChecker = online, block: suspend () -> Response<String>) =
        runBlocking { apiCall(checker, block) }

    /**
     * Throws a ClassCastException if apiCall returns anything other than Error.
     */
    private fun thrown(e: Throwable) = (call { throw e } as Result.Error).exception

    @Test
    fun successKeepsTheBodyAndAnEmptyBodyIsNoData() {
        assertEquals(Result.Success("ok"), call { Response.success("ok") })
        assertTrue((call { Response.success<String>(null) } as Result.Error).exception is ApiError.NoDataException)
    }

    @Test
    fun thrownFailuresAreMapped() {
        assertTrue(thrown(UnknownHostException()) is ApiError.HostException)
        assertTrue(thrown(SocketTimeoutException()) is ApiError.HostException)
        // The status code picks the mapping: 502 is a host failure, 401 and 503 an invalid token,
        // 404 an ApiException that keeps its code, and 418 unknown.
        assertTrue(thrown(HttpException(error(502))) is ApiError.HostException)
        assertTrue(thrown(HttpException(error(401))) is ApiError.InvalidAccessTokenException)
        assertTrue(thrown(HttpException(error(503))) is ApiError.InvalidAccessTokenException)
        assertEquals(404, (thrown(HttpException(error(404))) as ApiError.ApiException).code)
        assertTrue(thrown(HttpException(error(418))) is ApiError.UnknownException)
        assertTrue(thrown(IllegalStateException()) is ApiError.UnknownException)
    }

    @Test
    fun anErrorAnswerCarriesTheServerMessage() {
        val result = call { error(400, """{"message": "Неверный код"}""") } as Result.Error
        assertTrue(result.exception is ApiError.ServerException)
        assertEquals("Неверный код", result.exception.message)
    }
}
