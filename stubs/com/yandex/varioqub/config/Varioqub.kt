// Stand-in for Varioqub remote config (com.yandex.varioqub:config, not served here): no network.
// The config is the defaults resource (res/xml/ab_defaults.xml), read by getBoolean; a fetch
// completes through its listener on the main thread.
package com.yandex.varioqub.config

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.yandex.varioqub.appmetricaadapter.AppMetricaAdapter
import org.xmlpull.v1.XmlPullParser

object Varioqub {
    private var defaultsRes = 0
    private var context: Context? = null

    fun init(settings: VarioqubSettings, adapter: AppMetricaAdapter, context: Context) {
        this.context = context.applicationContext
    }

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

    /** The flag's value in the defaults resource, or [default] where it has none. */
    fun getBoolean(key: String, default: Boolean): Boolean {
        val context = context
        if (context == null || defaultsRes == 0) return default
        val parser = context.resources.getXml(defaultsRes)
        var lastKey: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name) {
                "key" -> lastKey = parser.nextText()
                "value" -> if (lastKey == key) return parser.nextText().toBooleanStrictOrNull() ?: default
            }
        }
        return default
    }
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
