package ru.bradenix.trainer.featureroot

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.router.stack.pushNew
import com.arkivanov.decompose.router.stack.replaceAll
import com.arkivanov.decompose.router.stack.replaceCurrent
import kotlinx.coroutines.channels.Channel
import ru.bradenix.trainer.coredomain.ContextSheetState
import ru.bradenix.trainer.coredomain.EventsFlow
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coredomain.MetricsPage
import ru.bradenix.trainer.coredomain.MetricsWay
import ru.bradenix.trainer.feature_stats.presentation.DefaultStatsComponent
import ru.bradenix.trainer.feature_stats.presentation.StatsComponent
import ru.bradenix.trainer.feature_streak.presentation.DefaultStreakComponent
import ru.bradenix.trainer.feature_streak.presentation.StreakComponent

// This file is an excerpt of the class DefaultRootComponent. It holds the code that builds
// the stats and streak child components and wires their callbacks to navigation and metrics.
// Members of the class used here, declared elsewhere in the class:
//   val metrics: Metrics
//   val user: User
//   fun onEvent(event: RootEvent)
//   interface Config
//   class EgeTok : Config
//   class Landing : Config
//   class Minigames : Config
//   class ProbnikStats : Config
//   class Profile : Config
//   class Rating : Config
//   class Stats : Config
//   class Streak : Config
//   class Subjects : Config
//   class Teams : Config
//   class Train : Config
class DefaultRootComponent internal constructor(
    componentContext: ComponentContext,
    private val statsComponentFactory: DefaultStatsComponent.Factory,
    private val streakComponentFactory: DefaultStreakComponent.Factory,
    private val eventsFlow: EventsFlow,
) : ComponentContext by componentContext, RootComponent {
    /**
     * Single navigator for the root stack. Every child callback below drives it, so a pop from a
     * child removes the top root entry.
     */
    private val navigation = StackNavigation<Config>()

    /**
     * Rendezvous channel with no buffer: trySend succeeds only while a receiver is suspended on
     * it, otherwise the flag is dropped without error. Callers send before replacing the stack
     * with Subjects.
     */
    private val openSubjectsScaffoldChannel = Channel<Boolean>()

    /**
     * Takes only the context; the child factories and eventsFlow come in through the constructor.
     */
    fun interface Factory {
        fun invoke(componentContext: ComponentContext): DefaultRootComponent
    }

    /**
     * Builds the stats child from a Stats config and maps each callback to a navigation change.
     * pushNew keeps Stats below the new screen so back returns here. replaceAll clears the stack,
     * as for a tab switch. replaceCurrent swaps Stats out, so back skips it. Metrics events are
     * sent before navigating.
     */
    private fun statsComponent(componentContext: ComponentContext, config: Config.Stats): StatsComponent =
        statsComponentFactory(
            componentContext = componentContext,
            popBack = {
                eventsFlow.sendTrialEvent(ContextSheetState.FromStatistics)
                navigation.pop()
            },
            openRating = { isNotificationAsked ->
                eventsFlow.sendNotificationRequestEvent(ContextSheetState.Rating)

                metrics.onEvent(MetricsEvent.OpenRating)

                navigation.pushNew(Config.Rating(isNotificationAsked = isNotificationAsked))
            },
            userId = config.userId,
            teamId = config.teamId,
            teamStats = config.teamStats,
            onOpenTok = {
                metrics.onEvent(MetricsEvent.WatchTT(MetricsPage.Stats))
                navigation.pushNew(Config.EgeTok())
            },
            startTraining = { openTeams ->
                openSubjectsScaffoldChannel.trySend(openTeams)
                navigation.replaceAll(Config.Subjects)
            },
            onOpenMiniGames = {
                metrics.onEvent(MetricsEvent.OpenMiniGames(MetricsPage.Stats))
                navigation.replaceAll(Config.Minigames())
            },
            onOpenLanding = {
                metrics.onEvent(
                    MetricsEvent.OpenLanding(
                        source = MetricsPage.Stats,
                        way = MetricsWay.TabBar,
                    ),
                )
                navigation.replaceAll(Config.Landing())
            },
            startQuickTraining = { subjectId, questionsCount ->
                navigation.replaceCurrent(
                    Config.Train(
                        subjectIds = listOf(subjectId),
                        defaultQuestionCount = questionsCount,
                        isLimitedTimer = true,
                        false,
                        null,
                        null,
                    )
                )
            },
            openProfile = {
                navigation.pushNew(Config.Profile)
            },
            openProbnikStats = {
                navigation.replaceCurrent(Config.ProbnikStats())
            },
            openLearningGroups = {
                navigation.pushNew(Config.Teams)
            },
            onStreakClick = {
                metrics.onEvent(MetricsEvent.OpenStreakPage(MetricsPage.Stats))
                navigation.pushNew(Config.Streak)
            },
            isStandalone = config.isStandalone,
            openSelfStats = {
                navigation.pushNew(Config.Stats(isStandalone = true))
            },
        )

    /**
     * Builds the streak child. Back pops one entry. Opening subjects always sends true, so the
     * subjects screen is asked to open with teams, then the whole stack is replaced by Subjects.
     */
    private fun streakComponent(componentContext: ComponentContext): StreakComponent =
        streakComponentFactory(
            componentContext = componentContext,
            navigation = navigation::pop,
            user = user,
            openSubjectsForStreakOrEge = {
                openSubjectsScaffoldChannel.trySend(true)
                navigation.replaceAll(Config.Subjects)
            }
        )

}
