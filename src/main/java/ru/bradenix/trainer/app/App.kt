/*
 * Hilt application class whose onCreate runs one setup routine in a fixed order. It starts
 * Firebase, activates AppMetrica with app-open and activity tracking, and sets up Varioqub through
 * AppMetrica with defaults from an XML resource. It then enables AppMetrica push via Firebase and
 * initialises VK ID.
 */
package ru.bradenix.trainer.app

import com.google.firebase.FirebaseApp
import com.vk.id.VKID
import com.yandex.varioqub.appmetricaadapter.AppMetricaAdapter
import com.yandex.varioqub.config.Varioqub
import com.yandex.varioqub.config.VarioqubSettings
import dagger.hilt.android.HiltAndroidApp
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import io.appmetrica.analytics.push.AppMetricaPush
import io.appmetrica.analytics.push.provider.firebase.FirebasePushServiceControllerProvider

@HiltAndroidApp
class App : Hilt_App() {

    private fun initYandexMetrica() {
        // Firebase is started before the push activation further down, which hands AppMetrica a
        // Firebase-based push controller.
        FirebaseApp.initializeApp(applicationContext)

        val yandexMetricaConfig = AppMetricaConfig.newConfigBuilder(
            resources.getString(R.string.yandex_metrica_api_key),
        )
            .withAppOpenTrackingEnabled(true)
            .build()
        AppMetrica.activate(applicationContext, yandexMetricaConfig)
        AppMetrica.enableActivityAutoTracking(this)

        // Varioqub reports through an AppMetricaAdapter, so it is set up only after
        // AppMetrica.activate.
        Varioqub.init(VarioqubSettings.Builder("appmetrica.YOUR_APP_ID").build(), AppMetricaAdapter(this), this)
        Varioqub.setDefaults(R.xml.ab_defaults)

        AppMetricaPush.activate(
            applicationContext,
            FirebasePushServiceControllerProvider(applicationContext),
        )

        VKID.init(applicationContext)
    }

    override fun onCreate() {
        super.onCreate()

        initYandexMetrica()
    }
}
