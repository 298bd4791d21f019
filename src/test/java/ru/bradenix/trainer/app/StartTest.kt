package ru.bradenix.trainer.app

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.bradenix.trainer.AppBackend
import ru.bradenix.trainer.app.presentation.AppActivity
import ru.bradenix.trainer.featureroot.RootComponent
import ru.bradenix.trainer.featuresettings.di.SettingsModule

/** The program as Android starts it: App, then AppActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class StartTest {
    init { AppBackend.server }

    @get:Rule
    val rule = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<App>()

    private fun onboarded() = runBlocking {
        SettingsModule.run { provideSettingsRepository(provideSettingsDao(provideDatabase(app))) }
            .updateSettings { it.copy(isOnboardingCompleted = true) }
    }

    private fun start(intent: Intent = Intent(app, AppActivity::class.java)): ActivityController<AppActivity> {
        // Compose's clock moves with the main looper's below, so running animations do not hold up idling
        rule.mainClock.autoAdvance = false
        // A device online: the app checks for a network with internet before each call
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        return Robolectric.buildActivity(AppActivity::class.java, intent).setup()
    }

    private fun ActivityController<AppActivity>.root(): RootComponent =
        AppActivity::class.java.getDeclaredField("internalRootComponent").apply { isAccessible = true }.get(get()) as RootComponent

    private fun ActivityController<AppActivity>.active(): RootComponent.Child = root().childStack.value.active.instance

    /** Runs main-looper work (the root's debounce and delays) until the condition holds. */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            rule.mainClock.advanceTimeBy(50)
            if (condition()) return
            Thread.sleep(10)
        }
        rule.onAllNodes(isRoot()).apply { repeat(fetchSemanticsNodes().size) { println(get(it).printToString()) } }
        fail("condition not reached")
    }

    @Test
    fun thePaywallLinkOpensThePaywall() {
        onboarded()
        val activity = start(Intent(Intent.ACTION_VIEW, Uri.parse("https://training-app.example/trainer/paywall")))
        waitUntil { activity.active() is RootComponent.Child.PremiumPaywall }
    }

    @Test
    fun theStatisticsExtraBringsStatsToTheFront() {
        onboarded()
        val activity = start(Intent(app, AppActivity::class.java).putExtra("page", "statistics_page"))
        waitUntil { activity.active() is RootComponent.Child.Stats }
        activity.get().onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.active() is RootComponent.Child.Subjects }
        activity.newIntent(Intent(app, AppActivity::class.java).putExtra("page", "statistics_page"))
        waitUntil { activity.active() is RootComponent.Child.Stats }
    }
}
