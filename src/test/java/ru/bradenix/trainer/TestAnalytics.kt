package ru.bradenix.trainer

import android.content.Context
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig

/** Activates analytics as App.onCreate does, for tests that run without App. */
fun activateAnalytics(context: Context) = AppMetrica.activate(
    context, AppMetricaConfig.newConfigBuilder("00000000-0000-0000-0000-000000000000").build()
)
