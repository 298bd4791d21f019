// Stand-in for AppMetrica Push's Firebase provider (io.appmetrica.analytics:push-provider-firebase, not served here).
package io.appmetrica.analytics.push.provider.firebase

import android.content.Context

class FirebasePushServiceControllerProvider(context: Context)
