/*
 * Drives the whole app under Robolectric. Each test launches AppActivity through start(), then
 * waitUntil steps both the main looper and the Compose clock until the expected state appears.
 * That state can be the root component's child stack, the semantics tree, the local database or
 * the server's records. The root component and its navigation are private, so root() and two tests
 * reach them by reflection to read state or push screens directly. Tests that need the subjects
 * screen call onboarded() before start(). Every launched activity is destroyed in finish(), so no
 * two tests share a composition.
 */
package ru.bradenix.trainer.app

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.After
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
import ru.bradenix.trainer.featureroot.RootEvent
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.push
import ru.bradenix.trainer.coredomain.Slug
import ru.bradenix.trainer.featureroot.DefaultRootComponent
import ru.bradenix.trainer.featureroot.DefaultRootComponent.Config as RootConfig
import ru.bradenix.trainer.coredomain.ContextSheetState
import ru.bradenix.trainer.featuresubjects.presentation.SubjectsEvent
import ru.bradenix.trainer.featureprofile.presentation.ProfileEvent
import ru.bradenix.trainer.featuresettings.di.SettingsModule
import ru.bradenix.trainer.featureuser.di.UserModule
import ru.bradenix.trainer.feature_onboarding.R as OnboardingR
import ru.bradenix.trainer.featureroot.R as RootR
import ru.bradenix.trainer.core_ui.R as CoreUiR
import ru.bradenix.trainer.featuresubjects.R as SubjectsR

/** The program as Android starts it: App, then AppActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
// a tall phone: the subjects list shows whole, with the links below the subjects
@Config(application = App::class, qualifiers = "w400dp-h1600dp")
class StartTest {
    /**
     * Reading AppBackend.server initializes it while the test instance is built, so it exists
     * before start() creates any activity.
     */
    init { AppBackend.server }

    @get:Rule
    val rule = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<App>()
    private fun text(id: Int) = app.getString(id)

    /**
     * Sets isOnboardingCompleted through the settings module's own provider chain, opening the app
     * database directly. It must run before start(), because a fresh install opens on Onboarding
     * instead of Subjects.
     */
    private fun onboarded() = runBlocking {
        SettingsModule.run { provideSettingsRepository(provideSettingsDao(provideDatabase(app))) }
            .updateSettings { it.copy(isOnboardingCompleted = true) }
    }

    /**
     * Keeps every controller that start() returns, so finish() can tear each one down after the
     * test.
     */
    private val started = mutableListOf<ActivityController<AppActivity>>()

    /** Ends each started activity, so that no composition of one test runs on into the next. */
    @After
    fun finish() = started.forEach { it.pause().stop().destroy() }

    /**
     * setup() takes the activity through create, start, resume and visible. The default intent is
     * a plain launch; some tests pass a deep link or an extra instead.
     */
    private fun start(intent: Intent = Intent(app, AppActivity::class.java)): ActivityController<AppActivity> {
        // Compose's clock moves with the main looper's below, so running animations do not hold up idling
        rule.mainClock.autoAdvance = false
        // A device online: the app checks for a network with internet before each call
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        // A fresh ShadowNetworkCapabilities has no capabilities, so INTERNET is added to it before
        // it is attached to the active network.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // The controller is recorded before it is returned, so a test that fails right after
        // start() still has its activity destroyed in finish().
        return Robolectric.buildActivity(AppActivity::class.java, intent).setup().also(started::add)
    }

    /**
     * Reads AppActivity's private internalRootComponent field from the live activity by
     * reflection. Renaming that field breaks every test that calls root() or active().
     */
    private fun ActivityController<AppActivity>.root(): RootComponent =
        AppActivity::class.java.getDeclaredField("internalRootComponent").apply { isAccessible = true }.get(get()) as RootComponent

    /**
     * Returns the instance at the top of the root's child stack, which is the screen on show.
     * Tests check its RootComponent.Child subclass.
     */
    private fun ActivityController<AppActivity>.active(): RootComponent.Child = root().childStack.value.active.instance

    /** Runs main-looper work (the root's debounce and delays) until the condition holds. */
    private fun waitUntil(condition: () -> Boolean) {
        // At most 1500 rounds of 50 ms move both clocks by up to 75 s. The 10 ms real sleep in
        // each round adds up to 15 s of wall time for work on background threads, such as HTTP
        // calls.
        repeat(1500) {
            // The looper goes first so that posted main-thread work runs. The Compose clock then
            // catches up by the same step, because autoAdvance is off.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            rule.mainClock.advanceTimeBy(50)
            // The condition is checked only after a step, so even a condition that is already true
            // costs one 50 ms step.
            if (condition()) return
            Thread.sleep(10)
        }
        // Before failing, prints the semantics tree of every composition root, so the log shows
        // what was on screen when the wait ran out.
        rule.onAllNodes(isRoot()).apply { repeat(fetchSemanticsNodes().size) { println(get(it).printToString()) } }
        fail("condition not reached")
    }

    /**
     * useUnmergedTree also finds text that sits inside a merged node, such as a button's label.
     */
    private fun waitForText(text: String) =
        waitUntil { rule.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

    /** Lets running transitions end: a screen takes no input while it slides in. */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); rule.mainClock.advanceTimeBy(50) }

    /**
     * Waits for the text, lets transitions settle for 1 s of clock time (20 × 50 ms), then clicks
     * the first node that carries the text. When several nodes match, only the first is clicked.
     */
    private fun tap(text: String) {
        waitForText(text)
        idle()
        rule.onAllNodesWithText(text, useUnmergedTree = true)[0].performClick()
    }

    /** Signs in by phone through the root's events (captcha, call code); returns the cached user. */
    private fun signIn(root: RootComponent, phone: String) = UserModule.provideUserDao(UserModule.provideDatabase(app)).let { users ->
        root.onEvent(RootEvent.RequestCaptcha(phone))
        // The captcha is ready once loading has ended and an image is present. The answer is then
        // read back from the server rather than from the picture.
        waitUntil { root.captchaState.value.value?.let { !it.isLoading && it.image != null } == true }
        root.onEvent(RootEvent.RequestAuthCode(AppBackend.server.lastCaptchaAnswer()))
        // A non-null code state marks the step after the captcha. Only then is the phone's call
        // code read from the server.
        waitUntil { root.codeState.value.value != null }
        root.onEvent(RootEvent.CheckCode(AppBackend.server.lastCallCode(phone)))
        // Sign-in counts as done once the user DAO returns a cached user, and the same DAO call
        // supplies the return value.
        waitUntil { runBlocking { users.getUserSynchronized() } != null }
        runBlocking { users.getUserSynchronized() }!!
    }

    /** Every view of every window (the activity's and the popups'). */
    private fun views(): List<View> {
        // WindowManagerGlobal is a hidden framework class, so its singleton and its private mViews
        // list of window root views are reached by reflection. Popups and dialogs add their own
        // roots to that list.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        // Flattens a view tree depth first, putting each parent before its children.
        fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())
        return roots.flatMap { it.all() }
    }

    @Test
    fun aFreshInstallStartsOnOnboardingThenSubjects() {
        // There is no onboarded() call here: a fresh install must open on Onboarding, and two taps
        // through it must reach the subjects screen.
        val activity = start()
        waitUntil { activity.active() is RootComponent.Child.Onboarding }
        tap(text(OnboardingR.string.onboarding_start))
        tap(text(OnboardingR.string.onboarding_continue))
        waitForText(text(SubjectsR.string.subjects_title))
        assertTrue(activity.active() is RootComponent.Child.Subjects)
    }

    @Test
    fun theMainTabsOpenTheirScreens() {
        onboarded()
        val activity = start()
        // Courses opens Landing, whose navigation then reaches games, stats and video in turn.
        // Back from EgeTok must return to Stats, the screen under it on the stack.
        tap(text(SubjectsR.string.subjects_courses))
        waitUntil { activity.active() is RootComponent.Child.Landing }
        tap(text(ru.bradenix.trainer.core_ui.R.string.navigation_games))
        waitUntil { activity.active() is RootComponent.Child.Minigames }
        tap(text(ru.bradenix.trainer.core_ui.R.string.navigation_stats))
        waitUntil { activity.active() is RootComponent.Child.Stats }
        tap(text(ru.bradenix.trainer.core_ui.R.string.navigation_video))
        waitUntil { activity.active() is RootComponent.Child.EgeTok }
        activity.get().onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.active() is RootComponent.Child.Stats }
    }

    @Test
    fun aPhoneSignInThroughTheSheetCachesTheUser() {
        onboarded()
        val activity = start()
        // Drives the full sign-in through the UI: class choice, name, phone, captcha and call
        // code, with the captcha answer and the code taken from the server's records.
        tap(text(SubjectsR.string.subjects_sign_in))
        // the sheet names what the sign-in is for: the subjects screen asks for it as for training
        waitForText(text(ru.bradenix.trainer.coredomain.R.string.auth_type_training_subtitle))
        tap(text(RootR.string.auth_sheet_auth))
        tap(text(RootR.string.select_class_enter_11))
        tap(text(RootR.string.select))
        waitUntil { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("Ivan")
        tap(text(RootR.string.auth_next))
        waitForText("+7")
        // Of the text fields, only the phone field already shows +7, so it is picked out by that
        // text.
        rule.onAllNodes(hasSetTextAction() and hasText("+7"))[0].performTextInput("9005550177")
        tap(text(RootR.string.auth_get_code))
        // The captcha answer is only known once the server has issued a captcha.
        waitUntil { AppBackend.server.lastCaptchaAnswer() != null }
        waitForText(text(RootR.string.send))
        // The captcha input is taken as the last text field found; the phone form's fields come
        // before it in the list.
        rule.onAllNodes(hasSetTextAction()).let { it[it.fetchSemanticsNodes().size - 1] }
            .performTextInput(AppBackend.server.lastCaptchaAnswer())
        tap(text(RootR.string.send))
        // runCatching turns a failed lookup of the call code into null, so the wait keeps polling
        // until the code exists.
        waitUntil { runCatching { AppBackend.server.lastCallCode("9005550177") }.getOrNull() != null }
        // the captcha sheet closes and the phone field locks: the code field is the one left to type in
        waitUntil { rule.onAllNodes(isDialog()).fetchSemanticsNodes().size == 1 && rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 1 }
        rule.onAllNodes(hasSetTextAction())[0]
            .performTextInput(AppBackend.server.lastCallCode("9005550177"))
        // Sign-in is checked in the user database, not on screen.
        val users = UserModule.provideUserDao(UserModule.provideDatabase(app))
        waitUntil { runBlocking { users.getUserSynchronized() } != null }
        assertEquals("Ivan", runBlocking { users.getUserSynchronized() }!!.firstName)
        waitForText(text(RootR.string.header_sheet_title))
        // once closed, the signed-in sheet does not come back when the cached user changes
        tap(text(RootR.string.header_sheet_button))
        // Reads DefaultRootComponent's private navigation field by reflection and pushes Profile
        // without going through the UI. The cast is unchecked because the field's type is generic.
        @Suppress("UNCHECKED_CAST")
        (DefaultRootComponent::class.java.getDeclaredField("navigation").apply { isAccessible = true }
            .get(activity.root()) as StackNavigation<RootConfig>).push(RootConfig.Profile)
        waitUntil { activity.active() is RootComponent.Child.Profile }
        (activity.active() as RootComponent.Child.Profile).component.onEvent(ProfileEvent.UpdateUserInfo("", "Пётр", "Сидоров") {})
        // The profile update is confirmed through the DAO first. idle() then gives recomposition
        // time to bring the header sheet back if it were going to.
        waitUntil { runBlocking { users.getUserSynchronized() }!!.firstName == "Пётр" }
        idle()
        assertTrue(rule.onAllNodesWithText(text(RootR.string.header_sheet_title)).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun anOnboardedStartShowsTheSaleBannerUntilRefused() {
        onboarded()
        start()
        // Refusing the sale banner must remove its get-sale button; the wait fails if the button
        // stays.
        tap(text(CoreUiR.string.refuse_sale))
        waitUntil { rule.onAllNodesWithText(text(CoreUiR.string.get_sale)).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun thePaywallLinkOpensThePaywall() {
        onboarded()
        // The deep link is the activity's launch intent, so the root must pick the paywall from
        // the URL when the activity is created.
        val activity = start(Intent(Intent.ACTION_VIEW, Uri.parse("https://training-app.example/trainer/paywall")))
        waitUntil { activity.active() is RootComponent.Child.PremiumPaywall }
    }

    @Test
    fun theStatisticsExtraBringsStatsToTheFront() {
        onboarded()
        // The page extra is tried twice: once at launch, and once via newIntent on the running
        // activity after back has returned to Subjects.
        val activity = start(Intent(app, AppActivity::class.java).putExtra("page", "statistics_page"))
        waitUntil { activity.active() is RootComponent.Child.Stats }
        activity.get().onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.active() is RootComponent.Child.Subjects }
        // newIntent delivers the intent to the activity that already exists; no second activity is
        // created.
        activity.newIntent(Intent(app, AppActivity::class.java).putExtra("page", "statistics_page"))
        waitUntil { activity.active() is RootComponent.Child.Stats }
    }

    @Test
    fun theDemoLessonFormSends() {
        onboarded()
        start()
        // The demo-lesson sheet shows a name field and a phone field, first and second among the
        // text fields.
        tap(text(SubjectsR.string.subjects_demo_lesson))
        waitUntil { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size >= 2 }
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("Анна")
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("+79001234567")
        tap(text(RootR.string.trial_lesson_sheet_button))
        // A plain OkHttpClient, without the app's interceptors, reads the server's forms list. The
        // wait polls it until the typed name appears, which shows the form reached the server.
        val forms = { OkHttpClient().newCall(Request.Builder().url(AppBackend.server.baseUrl() + "api/v2/forms/").build()).execute().use { it.body!!.string() } }
        waitUntil { forms().contains("Анна") }
    }

    @Test
    fun theTrialSheetWaitsForASignedOutUserToSignIn() {
        onboarded()
        val activity = start()
        // The trial sheet is opened by sending SubjectsEvent straight to the subjects component.
        // The root's trialState must then hold NoUser with FromBanner as its source.
        waitUntil { activity.active() is RootComponent.Child.Subjects }
        (activity.active() as RootComponent.Child.Subjects).component.onEvent(SubjectsEvent.OpenBannerTrialSheet)
        waitUntil { activity.root().trialState.value == ContextSheetState.NoUser(ContextSheetState.FromBanner) }
    }

    /** After a code is sent, a new one is requested only once the 60-second cooldown has run out. */
    @Test
    fun aNewCodeWaitsForTheCooldown() {
        onboarded()
        val root = start().root()
        // Asks for a captcha and waits for an image that is a different object from the one on
        // show (compared by identity, not equality), so an old captcha is not taken for the new
        // one. It then answers from the server.
        fun captcha() {
            val shown = root.captchaState.value.value?.image
            root.onEvent(RootEvent.RequestCaptcha("9005550166"))
            waitUntil { root.captchaState.value.value?.let { !it.isLoading && it.image !== shown } == true }
            root.onEvent(RootEvent.RequestAuthCode(AppBackend.server.lastCaptchaAnswer()))
        }
        captcha()
        waitUntil { root.codeState.value.value != null }
        // The first code starts a cooldown of 60.
        assertEquals(60, root.authCodeCooldown.value.value)
        captcha()
        // Idling 1 s after the second request leaves captchaState set, which the test expects
        // while the cooldown runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(root.captchaState.value.value != null)
        // 60 s of looper time runs the countdown to its end, so the cooldown then reads null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals(null, root.authCodeCooldown.value.value)
        captcha()
        // Once the cooldown is over, the answer goes through and captchaState clears to null.
        waitUntil { root.captchaState.value.value == null }
    }

    @Test
    fun aResumeChecksTheSubscriptionAgain() {
        onboarded()
        val activity = start()
        // Premium is switched on at the server only, for the signed-in user's id. The pause and
        // resume that follow must make the app fetch it.
        AppBackend.server.markPremium(signIn(activity.root(), "9005550188").id)
        activity.pause().resume()
        val users = UserModule.provideUserDao(UserModule.provideDatabase(app))
        waitUntil { runBlocking { users.getUserSynchronized() }!!.isActive }
    }

    @Test
    fun aSaleWishedForSignedOutStartsThePaymentOnceSignedIn() {
        onboarded()
        val activity = start()
        // The sale is chosen while signed out, which opens the auth sheet first.
        tap(text(CoreUiR.string.get_sale))
        waitForText(text(RootR.string.auth_sheet_auth))
        signIn(activity.root(), "9005550199")
        // Each poll drains Robolectric's queue of started activities until nextStartedActivity
        // returns null. It looks for an intent whose data starts with the server's payment-form
        // address.
        waitUntil { generateSequence { shadowOf(app).nextStartedActivity }.any { it.dataString?.startsWith(AppBackend.server.baseUrl() + "pay/form") == true } }
    }

    @Test
    fun theBannerUnderTheChecklistOpensAboutSchoolWhoseTeacherPreviewPlaysAVideo() {
        onboarded()
        val activity = start()
        tap(text(CoreUiR.string.refuse_sale))
        val more = text(CoreUiR.string.banner_button_text)
        waitForText(text(SubjectsR.string.subjects_title))
        // The first scrollable container is scrolled until the banner's button is composed,
        // because the banner sits below the checklist.
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(more))
        tap(more)
        waitUntil { activity.active() is RootComponent.Child.AboutSchool }
        idle()
        // the back button, then the tiles: School, Teachers, ...
        rule.onAllNodes(hasClickAction())[2].performClick()
        waitForText("Преподы")
        // in the preview: the close button, then a tile per teacher of the server's subjects
        val inPreview = hasClickAction() and hasAnyAncestor(isPopup())
        // More than one clickable node inside the popup means the close button and at least one
        // teacher tile have loaded.
        waitUntil { rule.onAllNodes(inPreview).fetchSemanticsNodes().size > 1 }
        idle()
        // Index 1 is the first teacher tile.
        rule.onAllNodes(inPreview)[1].performClick()
        // A TextureView in any window, popups included, shows that the video surface was created.
        waitUntil { views().any { it is TextureView } }
        waitForText("Препод по русскому")
    }

    @Test
    fun theCourseModuleSheetIsTitledWithTheSubject() {
        onboarded()
        val activity = start()
        tap(text(CoreUiR.string.refuse_sale))
        tap(text(SubjectsR.string.subjects_courses))
        waitUntil { activity.active() is RootComponent.Child.Landing }
        idle()
        // The subject name must be absent before the tap, so the later wait proves that the sheet
        // itself adds it.
        assertTrue(rule.onAllNodesWithText("Математика", useUnmergedTree = true).fetchSemanticsNodes().isEmpty())
        // the profile-maths course card
        tap("Математика с\u00A0Костей")
        // the sheet's top bar names the subject as the user knows it (not PROFILE_MATHS)
        waitForText("Математика")
    }

    @Test
    fun everyConfigOfTheRootOpensItsScreen() {
        onboarded()
        val activity = start()
        // navigation is reached by reflection, as in the sign-in test.
        @Suppress("UNCHECKED_CAST")
        val navigation = DefaultRootComponent::class.java.getDeclaredField("navigation").apply { isAccessible = true }
            .get(activity.root()) as StackNavigation<RootConfig>
        // every Config but Subjects, the start screen that is already open
        listOf(RootConfig.Profile, RootConfig.Streak, RootConfig.Teams, RootConfig.AboutSchool, RootConfig.Bookmarks(), RootConfig.EgeTok(),
            RootConfig.EgeTokAccount(1), RootConfig.Minigames(), RootConfig.Landing(), RootConfig.PremiumPaywall("subjects_page", "main_page"),
            RootConfig.Stats(), RootConfig.ProbnikStats(), RootConfig.Rating(false), RootConfig.TasksSelection(2, "Русский язык", Slug.ru_lang),
            RootConfig.Train(null, 2, false, false, null, null), RootConfig.Onboarding,
        ).forEach { config ->
            navigation.push(config)
            // Config and Child subclasses are matched by simple class name, so each Config must
            // share its name with the Child it opens, e.g. Config.Stats with Child.Stats.
            waitUntil { activity.active()::class.simpleName == config::class.simpleName }
            // the screen draws its first frames
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); rule.mainClock.advanceTimeBy(50) }
        }
    }
}
