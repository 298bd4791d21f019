package ru.bradenix.trainer.feature_landing

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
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
import ru.bradenix.trainer.app.App
import ru.bradenix.trainer.app.presentation.AppActivity
import ru.bradenix.trainer.featureroot.RootComponent
import ru.bradenix.trainer.featuresettings.di.SettingsModule
import ru.bradenix.trainer.core_ui.R as CoreUiR
import ru.bradenix.trainer.featuresubjects.R as SubjectsR

/** The landing and about school as a user reaches them from AppActivity's subjects screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w400dp-h1600dp")
class LandingStartTest {
    init { AppBackend.server }

    @get:Rule
    val rule = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<App>()
    private var activity: ActivityController<AppActivity>? = null

    @After
    fun finish() { activity?.pause()?.stop()?.destroy() }

    /** An installed app past onboarding, online, on its subjects screen with the sale offer refused. */
    private fun start() {
        runBlocking {
            SettingsModule.run { provideSettingsRepository(provideSettingsDao(provideDatabase(app))) }
                .updateSettings { it.copy(isOnboardingCompleted = true) }
        }
        rule.mainClock.autoAdvance = false
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        activity = Robolectric.buildActivity(AppActivity::class.java, Intent(app, AppActivity::class.java)).setup()
        // the sale offer shows once a start over the subjects screen
        tap(app.getString(CoreUiR.string.refuse_sale))
    }

    private fun active(): RootComponent.Child {
        val root = AppActivity::class.java.getDeclaredField("internalRootComponent").apply { isAccessible = true }
            .get(activity!!.get()) as RootComponent
        return root.childStack.value.active.instance
    }

    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); rule.mainClock.advanceTimeBy(50) }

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

    private fun tap(text: String) {
        waitUntil { rule.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        idle()
        rule.onAllNodesWithText(text, useUnmergedTree = true)[0].performClick()
    }

    /** Every view of every window (the activity's and the popups'). */
    private fun views(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())
        return roots.flatMap { it.all() }
    }

    @Test
    fun theBannerUnderTheChecklistOpensAboutSchoolWhoseTeacherPreviewPlaysAVideo() {
        start()
        val more = app.getString(CoreUiR.string.banner_button_text)
        waitUntil { rule.onAllNodesWithText(app.getString(SubjectsR.string.subjects_title)).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(more))
        tap(more)
        waitUntil { active() is RootComponent.Child.AboutSchool }
        idle()
        // the back button, then the tiles: School, Teachers, ...
        rule.onAllNodes(hasClickAction())[2].performClick()
        waitUntil { rule.onAllNodesWithText("Преподы").fetchSemanticsNodes().isNotEmpty() }
        // in the preview: the close button, then a tile per teacher of the server's subjects
        val inPreview = hasClickAction() and hasAnyAncestor(isPopup())
        waitUntil { rule.onAllNodes(inPreview).fetchSemanticsNodes().size > 1 }
        rule.onAllNodes(inPreview)[1].performClick()
        waitUntil { views().any { it is TextureView } }
        waitUntil { rule.onAllNodesWithText("Препод по русскому").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun theCourseModuleSheetIsTitledWithTheSubject() {
        start()
        tap(app.getString(SubjectsR.string.subjects_courses))
        waitUntil { active() is RootComponent.Child.Landing }
        idle()
        assertTrue(rule.onAllNodesWithText("Математика", useUnmergedTree = true).fetchSemanticsNodes().isEmpty())
        // the profile-maths course card
        tap("Математика с\u00A0Костей")
        // the sheet's top bar names the subject as the user knows it (not PROFILE_MATHS)
        waitUntil { rule.onAllNodesWithText("Математика", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
    }
}
