/*
 * Defines the contract of the app's root component. It exposes a Decompose child stack whose
 * entries each wrap one feature component, along with observable states for sign-in, authorization
 * codes, captcha, bottom sheets, the demo lesson, confetti and settings. Input flows the other way
 * through a single onEvent method that takes RootEvent values. Most state is published as
 * StateFlow, but the user and the stack are Decompose Value objects, so a screen observing the
 * root has to handle both mechanisms.
 */
package ru.bradenix.trainer.featureroot

import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.StateFlow
import ru.jaltebex.trainer.feature_egetok.presentation.EgeTokComponent
import ru.bradenix.featureaboutschool.presentation.AboutSchoolComponent
import ru.bradenix.trainer.coredomain.AuthType
import ru.bradenix.trainer.coredomain.ContextSheetState
import ru.bradenix.trainer.coredomain.DemoLessonState
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.RedirectSheetState
import ru.bradenix.trainer.coreui.composables.CaptchaState
import ru.bradenix.trainer.coreui.composables.CodeState
import ru.bradenix.trainer.coreui.composables.confetti.ConfettiHostState
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.coreui.helper.ABTestParams
import ru.bradenix.trainer.feature_egetokaccount.presentation.EgeTokAccountComponent
import ru.bradenix.trainer.feature_landing.presentation.LandingComponent
import ru.bradenix.trainer.feature_minigames.presentation.MinigamesComponent
import ru.bradenix.trainer.feature_onboarding.presentation.OnboardingComponent
import ru.bradenix.trainer.feature_premiumpaywall.presentation.PremiumPaywallComponent
import ru.bradenix.trainer.feature_probnikstats.presentation.ProbnikStatsComponent
import ru.bradenix.trainer.feature_rating.presentation.RatingComponent
import ru.bradenix.trainer.feature_stats.presentation.StatsComponent
import ru.bradenix.trainer.feature_streak.presentation.StreakComponent
import ru.bradenix.trainer.feature_taskselection.presentation.TaskSelectionComponent
import ru.bradenix.trainer.feature_teams.presentation.TeamsComponent
import ru.bradenix.trainer.featurebookmarks.presentation.BookmarksComponent
import ru.bradenix.trainer.featureprofile.presentation.ProfileComponent
import ru.bradenix.trainer.featureroot.components.SignState
import ru.bradenix.trainer.featuresettings.domain.SettingsState
import ru.bradenix.trainer.featuresubjects.presentation.SubjectsComponent
import ru.bradenix.trainer.featuretrain.presentation.TrainComponent
import ru.bradenix.trainer.featureuser.domain.model.User

interface RootComponent {

    /**
     * Accepts A/B test parameters from outside; nothing in the interface ties this call to a
     * particular moment or says whether it may be repeated.
     */
    fun injectAbTestParams(params: ABTestParams)
    val metrics: Metrics

    val signState: StateFlow<SignState>
    val user: Value<Nullable<User>>
    val trialState: StateFlow<ContextSheetState>

    /**
     * Because Child is sealed, a when expression over it must list all seventeen subclasses or add
     * an else branch, so a new screen subclass breaks every exhaustive when until it is handled
     * there.
     */
    sealed class Child {
        class Landing(val component: LandingComponent) : Child()

        class Onboarding(val component: OnboardingComponent) : Child()

        class Train(val component: TrainComponent) : Child()

        class Subjects(val component: SubjectsComponent) : Child()

        class TasksSelection(val component: TaskSelectionComponent) : Child()

        class Teams(val component: TeamsComponent) : Child()

        class Streak(val component: StreakComponent) : Child()

        class Minigames(val component: MinigamesComponent) : Child()

        class ProbnikStats(val component: ProbnikStatsComponent) : Child()

        class AboutSchool(val component: AboutSchoolComponent) : Child()

        class Stats(val component: StatsComponent) : Child()

        class Profile(val component: ProfileComponent) : Child()

        class Rating(val component: RatingComponent) : Child()

        class Bookmarks(val component: BookmarksComponent) : Child()

        class EgeTok(val component: EgeTokComponent) : Child()

        class EgeTokAccount(val component: EgeTokAccountComponent) : Child()

        class PremiumPaywall(val component: PremiumPaywallComponent) : Child()
    }

    /**
     * User actions reach the root only as RootEvent values, so a new action means a new event type
     * rather than a new method on this interface.
     */
    fun onEvent(event: RootEvent)

    /**
     * The configuration type is star-projected, so callers can read the Child instances and
     * ChildStack's active entry but cannot name or build configurations themselves.
     */
    val childStack: Value<ChildStack<*, Child>>

    val demoLessonState: StateFlow<DemoLessonState>
    val confettiHostState: StateFlow<ConfettiHostState>

    /**
     * Kept apart from demoLessonState, so the sending flag can change without the lesson state
     * changing.
     */
    val isDemoLessonSending: StateFlow<Boolean>

    val authCodeCooldown: StateFlow<Nullable<Int>>
    val authType: StateFlow<Nullable<AuthType>>
    val notificationsRequestState: StateFlow<ContextSheetState>
    val codeState: StateFlow<Nullable<CodeState>>
    val captchaState: StateFlow<Nullable<CaptchaState>>
    val redirectSheetState: StateFlow<Nullable<RedirectSheetState>>
    val wasAuth: StateFlow<Boolean>
    val settingsState: StateFlow<SettingsState>
}
