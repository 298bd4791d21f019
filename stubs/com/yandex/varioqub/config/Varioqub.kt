// Stand-in for Varioqub remote config (com.yandex.varioqub:config, not served here): no network.
// The config is the defaults resource (res/xml/ab_defaults.xml); a fetch completes through its
// listener on the main thread.
package com.yandex.varioqub.config

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.yandex.varioqub.appmetricaadapter.AppMetricaAdapter

object Varioqub {
    private var defaultsRes = 0

    /**
     * Settings, adapter and context are ignored here, so nothing is configured and no client id is
     * sent anywhere.
     */
    fun init(settings: VarioqubSettings, adapter: AppMetricaAdapter, context: Context) {}

    fun setDefaults(xmlRes: Int) {
        defaultsRes = xmlRes
    }

    fun fetchConfig(listener: OnFetchCompleteListener) {
        Handler(Looper.getMainLooper()).post {
            if (defaultsRes != 0) listener.onSuccess() else listener.onError("no defaults set", FetchError.EMPTY_RESULT)
        }
    }

    fun activateConfig(onActivated: (() -> Unit)? = null) {
        onActivated?.invoke()
    }

    fun getId(): String = "local-varioqub-id"
}

class VarioqubSettings private constructor(val clientId: String) {
    class Builder(private val clientId: String) {
        fun build() = VarioqubSettings(clientId)
    }
}

interface OnFetchCompleteListener {
    fun onSuccess()
    fun onError(message: String, error: FetchError)
}

enum class FetchError { EMPTY_RESULT, NETWORK_ERROR, INTERNAL_ERROR }
