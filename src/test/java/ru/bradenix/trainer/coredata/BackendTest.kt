package ru.bradenix.trainer.coredata

import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import retrofit2.http.GET
import ru.bradenix.trainer.TestBackend
import ru.bradenix.trainer.coredata.network.ApiError
import ru.bradenix.trainer.coredata.network.apiCall
import ru.bradenix.trainer.coredomain.Result

@RunWith(RobolectricTestRunner::class)
class BackendTest {
    interface Probe {
        @GET("api/v1/subject/train/")
        suspend fun subjects(): Response<ResponseBody>
    }

    @Test
    fun theNetworkStackReachesTheStandInAndMapsNoConnection() = TestBackend().use { backend ->
        val api = backend.retrofit.create(Probe::class.java)
        runBlocking {
            assertTrue(apiCall(backend.checker) { api.subjects() } is Result.Success)
            backend.online = false
            val offline = apiCall(backend.checker) { api.subjects() } as Result.Error
            assertTrue(offline.exception is ApiError.NoConnectivityException)
        }
    }
}
