/*
 * Hosts a Compose UI driven by a retained root component and routes outside input into it as root
 * events: deep links open the paywall, a "page" extra opens stats, and VK auth results are sent as
 * codes. On creation it installs the splash screen, registers the VK callback, forces the Russian
 * locale, applies and refetches Varioqub config, checks for a Play update and builds the
 * component. A/B parameters live in abTestParams, which fetchConfig replaces and pushes into the
 * component. Each callback goes through the nullable component reference, which onDestroy clears,
 * so late callbacks do nothing.
 */
package ru.bradenix.trainer.app.presentation

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.core.os.LocaleListCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

import com.arkivanov.decompose.retainedComponent
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.petersamokhin.vksdk.android.auth.VkAuth
import com.petersamokhin.vksdk.android.auth.model.VkAuthResult
import com.yandex.varioqub.config.FetchError
import com.yandex.varioqub.config.OnFetchCompleteListener
import com.yandex.varioqub.config.Varioqub

import javax.inject.Inject

import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coredomain.MetricsPage
import ru.bradenix.trainer.coreui.helper.ABTestParams
import ru.bradenix.trainer.featureroot.DefaultRootComponent
import ru.bradenix.trainer.featureroot.RootComponent
import ru.bradenix.trainer.featureroot.RootContent
import ru.bradenix.trainer.featureroot.RootEvent

/**
 * Field injection runs in the base class once a context is available, so rootFactory can be read
 * only after super.onCreate has run.
 */
class AppActivity : Hilt_AppActivity() {

    @Inject lateinit var rootFactory: DefaultRootComponent.Factory

    /**
     * Set in onCreate and cleared in onDestroy; every caller uses a safe call, so events that
     * arrive while it is null are dropped.
     */
    private var internalRootComponent: RootComponent? = null
    /**
     * Starts at the defaults and is replaced on each successful fetch; the composition reads
     * whatever value it holds when it composes.
     */
    private var abTestParams = ABTestParams.default

    /**
     * Fetches remote config. On success it activates the config, rebuilds abTestParams from it and
     * pushes them into the root component. A failure is only logged, so the config activated
     * earlier stays in effect.
     */
    private fun fetchConfig() {
        Varioqub.fetchConfig(object : OnFetchCompleteListener {
            override fun onError(message: String, error: FetchError) {
                Log.i("VARIOQUB", "FETCH ERROR: $message")
            }

            override fun onSuccess() {
                Log.i("VARIOQUB", "FETCH SUCCESS")
                Log.d("VARIOQUB", Varioqub.getId())
                Varioqub.activateConfig()
                // The fallback is ABTestParams.default.immediateTgRedirect == true, so a null
                // default becomes false rather than being passed through.
                abTestParams = ABTestParams(
                    immediateTgRedirect = Varioqub.getBoolean("immediateTgRedirect", ABTestParams.default.immediateTgRedirect == true),
                )
                internalRootComponent?.injectAbTestParams(abTestParams)
            }
        })
    }

    // Shows the Varioqub id and copies it to the clipboard
    private fun Activity.showVarioqubId() {
        Toast.makeText(this, Varioqub.getId(), Toast.LENGTH_LONG).show()
        // The service lookup can return null, in which case only the toast appears and nothing is
        // copied.
        val clipboard = ContextCompat.getSystemService(this, ClipboardManager::class.java)
        val clip = ClipData.newPlainText("id", Varioqub.getId())
        clipboard?.setPrimaryClip(clip)
    }

    private fun handleDeeplink(intent: Intent) {
        // Keeps the path after "trainer/" without the query part
        val deeplink =
            intent.data?.toString()?.replaceBefore("trainer/", "")?.replace("trainer/", "")?.substringBefore('?')
        when (deeplink) {
            "paywall" -> internalRootComponent?.onEvent(RootEvent.OpenPremiumPaywall)
        }
    }

    /**
     * Only a flexible update is started, and only when one is available; no failure listener is
     * attached, so a failed lookup does nothing.
     */
    private fun handleInAppUpdate() {
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        appUpdateManager
            .appUpdateInfo
            .addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                ) {
                    appUpdateManager.startUpdateFlow(
                        appUpdateInfo,
                        this,
                        AppUpdateOptions
                            .newBuilder(AppUpdateType.FLEXIBLE)
                            .setAllowAssetPackDeletion(false)
                            .build(),
                    )
                }
            }
    }

    private fun parseScreenFromIntent(intent: Intent?) {
        val targetPage = intent?.getStringExtra("page")
        when (targetPage) {
            MetricsPage.Stats.page -> {
                internalRootComponent?.onEvent(RootEvent.OpenStats)
                // Clears the activity's stored intent so later reads of intent in this instance no
                // longer see the stats request.
                setIntent(null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate so the splash screen is attached to the starting window.
        installSplashScreen()

        // Failures and results other than a code are ignored, as are results arriving while no
        // component exists.
        val onVkAuthResult: (Result<VkAuthResult>) -> Unit = { result ->
            internalRootComponent?.let { component ->
                val authResult = result.getOrNull()
                if (authResult is VkAuthResult.Code) {
                    component.onEvent(RootEvent.SendVkCode(authResult.code) {})
                }
            }
        }
        // The same VK auth callback serves new intents and activity results
        addOnNewIntentListener { intent -> onVkAuthResult(runCatching { VkAuth.parseCustomTabsResult(intent) }) }
        // Registers the result launcher before super.onCreate, while the activity is not yet
        // started, which registration requires.
        val vkLauncher = VkAuth.register(this, onVkAuthResult)

        super.onCreate(savedInstanceState)
        AppCompatDelegate.setApplicationLocales(
            LocaleListCompat.forLanguageTags("ru")
        )

        // Applies the config fetched earlier so its values are in effect before the new fetch
        // completes; onResume triggers a second fetch right after startup.
        Varioqub.activateConfig()
        fetchConfig()

        enableEdgeToEdge()
        handleInAppUpdate()
        // The component survives configuration changes; only this activity's reference to it is
        // dropped in onDestroy.
        val rootComponent =
            retainedComponent(factory = rootFactory::invoke)

        internalRootComponent = rootComponent

        // Deep links are handled only on a fresh start, so recreation does not reopen the paywall;
        // the page extra below is checked on every creation.
        if (savedInstanceState == null) {
            if (intent?.action == Intent.ACTION_VIEW) {
                handleDeeplink(intent)
            }
        }

        parseScreenFromIntent(intent)

        setContent {
            RootContent(
                component = rootComponent,
                modifier = Modifier.fillMaxSize(),
                vkLauncher = vkLauncher,
                abTestParams = abTestParams,
            )

            // Runs after every successful composition, pushing the current parameters again.
            SideEffect {
                internalRootComponent?.injectAbTestParams(abTestParams)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        internalRootComponent = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        parseScreenFromIntent(intent)
        handleDeeplink(intent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 0 is handled; an empty result array, as on a cancelled request,
        // matches neither branch.
        if (requestCode == 0) {
            when (grantResults.firstOrNull()) {
                PackageManager.PERMISSION_GRANTED -> {
                    internalRootComponent?.metrics?.onEvent(MetricsEvent.OnNotificationsAllowed)
                }
                PackageManager.PERMISSION_DENIED -> {
                    internalRootComponent?.metrics?.onEvent(MetricsEvent.OnNotificationsDisallowed)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        fetchConfig()
    }
}
