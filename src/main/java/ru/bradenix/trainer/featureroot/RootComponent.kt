package ru.bradenix.trainer.featureroot

import observable.ObservableValue
import ru.jaltebex.trainer.feature_egetok.presentation.EgeTokComponent
import ru.bradenix.featureaboutschool.presentation.AboutSchoolComponent
import ru.bradenix.trainer.coredomain.Metrics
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
import ru.bradenix.trainer.featuresubjects.presentation.SubjectsComponent
import ru.bradenix.trainer.featuretrain.presentation.TrainComponent

/**
 * Root of the app's navigation: it exposes the child stack, the events that change it, and shared
 * auth, demo and settings state as observables.
 */
interface RootComponent {

    /**
     * Must be called with the params before code that reads them runs.
     */
    fun injectAbTestParams(params: ABTestParams)
    val metrics: Metrics

    val signState: ObservableValue<*>
    val user: ObservableValue<*>
    val trialState: ObservableValue<*>

    /**
     * Each subclass wraps one screen component, so a when over Child must cover every case; adding
     * a screen means adding a subclass.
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
     * All input from the UI comes in here as RootEvent values rather than as separate methods.
     */
    fun onEvent(event: RootEvent)

    /**
     * Typed as star-projected, so callers must cast to read the stack.
     */
    val childStack: ObservableValue<*>

    val demoLessonState: ObservableValue<*>
    val confettiHostState: ObservableValue<*>

    val isDemoLessonSending: ObservableValue<*>

    /**
     * Every value in this block is star-projected, so its item type comes from the implementation.
     */
    val authCodeCooldown: ObservableValue<*>
    val authType: ObservableValue<*>
    val notificationsRequestState: ObservableValue<*>
    val codeState: ObservableValue<*>
    val captchaState: ObservableValue<*>
    val redirectSheetState: ObservableValue<*>
    val wasAuth: ObservableValue<*>
    val settingsState: ObservableValue<*>
}
