// Stand-in for AppMetrica Push (io.appmetrica.analytics:push, not served here): activation only.
package io.appmetrica.analytics.push

import android.content.Context
import io.appmetrica.analytics.push.provider.firebase.FirebasePushServiceControllerProvider

object AppMetricaPush {
    /**
     * activate has an empty body here, so no push service is started.
     */
    @JvmStatic
    fun activate(context: Context, vararg providers: FirebasePushServiceControllerProvider) {}
}
