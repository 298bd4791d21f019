/*
 * Builds one OkHttpClient per instance and uses it to create POST requests against an API host.
 * The init block runs in order: hash entries read from a raw resource on non-debuggable builds,
 * 60-second timeouts, a basic logging interceptor, and then a parameters interceptor backed by
 * three lazily computed values. buildCall assembles the URL from the base, the query parameters
 * and the path segments, and returns whatever client.a gives for the request. addAnonymousEvents
 * fills a parameter set and hands it to postRequest as the request's second method argument.
 */
package app.net

import android.content.Context
import android.content.pm.ApplicationInfo

import androidx.lifecycle.j0_2

import httputil.HttpUtil
import interceptors.ParamInitializer
import interceptors.ParamsInterceptor
import netlog.LogInterceptor
import params.RequestParams
import request.RequestBuilder

import okhttp3.A_2
import okhttp3.OkHttpClient
import okhttp3.internal.connection.i_2
import okhttp3.j_2
import okhttp3.k_2
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.p_2
import okhttp3.t_2

import org.json.JSONArray

class VkApiClient(context: Context) {

    val client: OkHttpClient

    init {
        val clientBuilder = A_2()

        // When FLAG_DEBUGGABLE is set, the block is skipped and clientBuilder.r keeps its earlier
        // value.
        val isNotDebuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) == 0

        // Pin the bundled certificate hashes outside debuggable builds
        if (isNotDebuggable) {
            val pins = ArrayList<j_2>()
            val certificatesStream = context.resources.openRawResource(R.raw.vk_certs)
            // Every line, blank ones included, becomes "sha256/" followed by that line, so the
            // resource must hold one encoded hash per line.
            val certificates = certificatesStream.bufferedReader().readLines().map { "sha256/$it" }
            for (cert in certificates) {
                pins.add(j_2(cert))
            }
            // toSet drops duplicate entries before they are passed along with null.
            val pinner = k_2(pins.toSet(), null)
            pinner.equals(clientBuilder.r)
            clientBuilder.r = pinner
        }

        clientBuilder.t = HttpUtil.toTimeoutMillis(60L, java.util.concurrent.TimeUnit.SECONDS)
        clientBuilder.u = HttpUtil.toTimeoutMillis(60L, java.util.concurrent.TimeUnit.SECONDS)
        clientBuilder.s = HttpUtil.toTimeoutMillis(60L, java.util.concurrent.TimeUnit.SECONDS)

        val loggingInterceptor = LogInterceptor(SharedHandler(0))
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        clientBuilder.a(loggingInterceptor)

        // context is set before the lazies are created. Each ParamInitializer gets the same
        // requestParams with index 0, 1 or 2, and none runs until its value is first read.
        val requestParams = RequestParams()
        requestParams.context = context
        requestParams.primaryValue = lazy(ParamInitializer(requestParams, 0))
        requestParams.secondaryValue = lazy(ParamInitializer(requestParams, 1))
        requestParams.tertiaryValue = lazy(ParamInitializer(requestParams, 2))
        // Added after the logging interceptor, so it comes later in the chain.
        clientBuilder.a(ParamsInterceptor(requestParams))

        client = OkHttpClient(clientBuilder)
    }

    companion object {
        /**
         * Passes an empty query map, so only baseUrl, path and the given value shape the request.
         */
        fun postRequest(apiClient: VkApiClient, baseUrl: String, path: String, method: p_2): i_2 {
            return apiClient.buildCall(baseUrl, path, method, emptyMap())
        }
    }

    /**
     * Query pairs are added in map iteration order before any path segment is appended.
     */
    fun buildCall(
        baseUrl: String,
        path: String,
        method: p_2,
        params: Map<String, String>
    ): i_2 {
        val baseBuilder = t_2()
        baseBuilder.d(null, baseUrl)
        val urlBuilder = baseBuilder.b().f()
        params.forEach { (key, value) -> urlBuilder.a(key, value) }
        // Append each path segment, split at '/' or '\'
        var start = 0
        // Each pass appends the text from start up to the next '/' or '\', and the fourth argument
        // tells whether a delimiter followed. For "method/statEvents.addVKIDAnonymously", the
        // first pass covers "method" with end 6 and the second runs from 7 to the end. The loop
        // then stops once start passes path.length, and even an empty path runs once.
        do {
            val end = HttpUtil.indexOfDelimiter(start, path.length, path, "/\\")
            urlBuilder.e(start, end, path, end < path.length, false)
            start = end + 1
        } while (start <= path.length)
        val finalUrl = urlBuilder.b()
        val requestBuilder = RequestBuilder()
        requestBuilder.url = finalUrl
        // The verb is always "POST"; the value named method is passed as the second argument.
        requestBuilder.method("POST", method)
        val request = requestBuilder.build()

        val call = client.a(request)

        return call
    }

    fun addAnonymousEvents(
        clientId: String,
        clientSecret: String,
        jsonBody: JSONArray
    ): i_2 {

        // The fields travel through params.p() as the request's second method argument, not as URL
        // query pairs, because postRequest supplies an empty map. events is the JSON array
        // serialized with toString.
        val params = j0_2(19)
        params.i("v", "5.220")
        params.i("client_id", clientId)
        params.i("client_secret", clientSecret)
        params.i("sak_version", "2.2.1")
        params.i("events", jsonBody.toString())

        return postRequest(this, "https://api.vk.com", "method/statEvents.addVKIDAnonymously", params.p())
    }
}
