/*
 * Maps the active child of the root navigation stack to the screen composable that draws it. The
 * single stored lambda receives a Decompose Child.Created and takes its instance. It tests that
 * instance against each listed RootComponent.Child case in turn and hands the matching case's
 * component to that feature's content function. Every screen receives the same modifier chain: it
 * fills the available space and is then padded for the on-screen keyboard, so the padding is taken
 * from inside the full-size area. Adding a new RootComponent.Child case needs its own branch here
 * before that screen can appear.
 */
package ru.bradenix.trainer.featureroot

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.arkivanov.decompose.Child

import ru.jaltebex.trainer.feature_egetok.presentation.egeTokContent
import ru.bradenix.featureaboutschool.presentation.AboutSchoolContent
import ru.bradenix.trainer.feature_egetokaccount.presentation.EgeTokAccountContent
import ru.bradenix.trainer.feature_landing.presentation.LandingContent
import ru.bradenix.trainer.feature_minigames.presentation.MinigamesContent
import ru.bradenix.trainer.feature_onboarding.presentation.OnboardingContent
import ru.bradenix.trainer.feature_premiumpaywall.presentation.PremiumPaywallContent
import ru.bradenix.trainer.feature_probnikstats.presentation.ProbnikStatsContent
import ru.bradenix.trainer.feature_rating.presentation.RatingContent
import ru.bradenix.trainer.feature_stats.presentation.StatsContent
import ru.bradenix.trainer.feature_streak.presentation.StreakContent
import ru.bradenix.trainer.feature_taskselection.presentation.TaskSelectionContent
import ru.bradenix.trainer.feature_teams.presentation.TeamsContent
import ru.bradenix.trainer.featurebookmarks.presentation.BookmarksContent
import ru.bradenix.trainer.featureprofile.presentation.ProfileContent
import ru.bradenix.trainer.featuresubjects.presentation.SubjectsContent
import ru.bradenix.trainer.featuretrain.presentation.TrainContent

/**
 * Keeping the lambda as a val of an object means it is built once and the same instance is reused
 * by every caller.
 */
internal object ComposableSingletons {

    /**
     * Groups the lambdas used by the root content; the only one shown is lambda-1, which takes the
     * created child and emits its screen.
     */
    internal object RootContent {

        // Renders the screen of the active root child
        internal val `lambda-1`: @Composable (Child.Created<*, RootComponent.Child>) -> Unit =
            {
                val child = it.instance
                val modifier = Modifier
                if (child is RootComponent.Child.Subjects) {
                    // Every screen gets a full-size modifier built from a fresh Modifier and
                    // padded for the keyboard before reaching the screen.
                    SubjectsContent(child.component, modifier.fillMaxSize().imePadding())
                } else if (child is RootComponent.Child.Train) {
                    // Each is check smart-casts child, so child.component has that case's own
                    // component type and fits the parameter of the screen it is passed to.
                    TrainContent(child.component, modifier.fillMaxSize().imePadding())
                } else if (child is RootComponent.Child.Stats) {
                    StatsContent(child.component, modifier.fillMaxSize().imePadding())
                } else if (child is RootComponent.Child.Profile) {
                    ProfileContent(child.component, modifier.fillMaxSize().imePadding())
                } else if (child is RootComponent.Child.Rating) {
                    RatingContent(child.component, modifier.fillMaxSize().imePadding())
                } else if (child is RootComponent.Child.TasksSelection) {
                    TaskSelectionContent(child.component, modifier.fillMaxSize().imePadding())
                } else if (child is RootComponent.Child.Onboarding) {
                    OnboardingContent(child.component, modifier.fillMaxSize().imePadding())
                } else if (child is RootComponent.Child.EgeTok) {
                    egeTokContent(child.component, modifier.fillMaxSize().imePadding())
                } else if (child is RootComponent.Child.EgeTokAccount) {
                    val component = child.component
                    // Unlike the other branches, this call passes its arguments by name, so
                    // writing the modifier before the component does not change which parameter
                    // receives it.
                    EgeTokAccountContent(
                        modifier = modifier.fillMaxSize().imePadding(),
                        component = component,
                    )
                } else if (child is RootComponent.Child.Teams) {
                    TeamsContent(child.component, modifier.fillMaxSize().imePadding())
                } else if (child is RootComponent.Child.Landing) {
                    LandingContent(child.component, modifier.fillMaxSize().imePadding())
                } else if (child is RootComponent.Child.Minigames) {
                    MinigamesContent(child.component, modifier.fillMaxSize().imePadding())
                } else if (child is RootComponent.Child.ProbnikStats) {
                    ProbnikStatsContent(child.component, modifier.fillMaxSize().imePadding())
                } else if (child is RootComponent.Child.PremiumPaywall) {
                    PremiumPaywallContent(child.component, modifier.fillMaxSize().imePadding())
                } else if (child is RootComponent.Child.Streak) {
                    StreakContent(child.component, modifier.fillMaxSize().imePadding())
                } else if (child is RootComponent.Child.Bookmarks) {
                    BookmarksContent(child.component, modifier.fillMaxSize().imePadding())
                } else if (child is RootComponent.Child.AboutSchool) {
                    // This is the last tested case, and the chain ends without an else, so a child
                    // of any other type falls through and the lambda emits no UI for it.
                    AboutSchoolContent(child.component, modifier.fillMaxSize().imePadding())
                }
            }
    }
}
