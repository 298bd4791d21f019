package ru.bradenix.trainer.featureroot

import auth.AuthLoading
import auth.User
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.router.stack.pushNew
import com.arkivanov.decompose.router.stack.replaceAll
import com.arkivanov.decompose.router.stack.replaceCurrent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import ru.bradenix.trainer.coredomain.ContextSheetState
import ru.bradenix.trainer.coredomain.EventsFlow
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coredomain.MetricsPage
import ru.bradenix.trainer.coredomain.MetricsWay
import ru.bradenix.trainer.coredomain.SubjectModel
import ru.bradenix.trainer.feature_taskselection.presentation.DefaultTaskSelectionComponent
import ru.bradenix.trainer.feature_taskselection.presentation.TaskSelectionComponent
import ru.bradenix.trainer.feature_teams.presentation.DefaultTeamsComponent
import ru.bradenix.trainer.feature_teams.presentation.TeamsComponent
import ru.bradenix.trainer.featuresubjects.presentation.DefaultSubjectsComponent
import ru.bradenix.trainer.featuresubjects.presentation.SubjectsComponent

class DefaultRootComponent internal constructor(
    componentContext: ComponentContext,
    private val subjectsComponentFactory: DefaultSubjectsComponent.Factory,
    private val tasksSelectionComponentFactory: DefaultTaskSelectionComponent.Factory,
    private val teamsComponentFactory: DefaultTeamsComponent.Factory,
    private val eventsFlow: EventsFlow,
) : ComponentContext by componentContext, RootComponent {

    /**
     * Takes only the context; the child factories and events flow are fixed by whoever implements
     * this.
     */
    interface Factory {
        fun invoke(componentContext: ComponentContext): DefaultRootComponent
    }

    /**
     * Single navigation source for the root stack; every child callback below routes through it.
     */
    private val navigation = StackNavigation<Config>()

    /**
     * CONFLATED keeps only the latest pending signal, so repeated sends before the subjects screen
     * collects collapse into one open request instead of queuing or suspending the sender.
     */
    private val openSubjectsScaffoldChannel = Channel<Unit>(Channel.CONFLATED)

    /**
     * Fixed at construction to a loaded guest user; it is never reassigned here, so the subjects
     * screen always starts from this state.
     */
    private val _isAuthLoading: AuthLoading = AuthLoading.Loaded(User.Guest())

    /**
     * Builds the subjects screen. Each callback only pushes or replaces a stack config, so the
     * stack itself decides which child is shown; landing and minigames use replaceAll, which drops
     * every earlier entry and leaves nothing to pop back to.
     */
    private fun subjectsComponent(componentContext: ComponentContext): SubjectsComponent = subjectsComponentFactory(
        componentContext = componentContext,
        authLoading = _isAuthLoading,
        openStatsClick = {
            eventsFlow.sendNotificationRequestEvent(ContextSheetState.Statistics)
            navigation.pushNew(Config.Stats())
        },
        onProfileClick = {
            navigation.pushNew(Config.Profile)
        },
        openTaskSelection = {
            navigation.pushNew(
                Config.TasksSelection(
                    id = it.id,
                    name = it.name,
                    slug = it.slug
                )
            )
        },
        openRandomTasks = {
            navigation.pushNew(
                Config.Train(
                    config = null,
                    id = it.id,
                    random = true,
                    isMock = false,
                    source = null,
                    origin = null
                )
            )
        },
        onOpenEgeTok = {
            metrics.onEvent(MetricsEvent.WatchTT(MetricsPage.Main))
            navigation.pushNew(Config.EgeTok())
        },
        onOpenLanding = {
            metrics.onEvent(MetricsEvent.OpenLanding(page = MetricsPage.Main, way = MetricsWay.TabBar))
            navigation.replaceAll(Config.Landing())
        },
        onOpenMinigames = {
            metrics.onEvent(MetricsEvent.OpenMiniGames(MetricsPage.Main))
            navigation.replaceAll(Config.Minigames())
        },
        onOpenStreakPage = {
            metrics.onEvent(MetricsEvent.OpenStreakPage(page = MetricsPage.Main))
            navigation.pushNew(Config.Streak)
        },
        openAboutSchool = {
            navigation.pushNew(Config.AboutSchool)
        },
        openSubjectScaffold = openSubjectsScaffoldChannel.receiveAsFlow()
    )

    /**
     * Builds the task selection screen from the values stored in the config, so the screen can be
     * recreated from the saved stack alone.
     */
    private fun tasksSelectionComponent(
        componentContext: ComponentContext,
        config: Config.TasksSelection,
    ): TaskSelectionComponent = tasksSelectionComponentFactory.invoke(
        context = componentContext,
        subject = SubjectModel(
            id = config.id,
            name = config.name,
            slug = config.slug,
            0,
            0
        ),
        page = config.page,
        onBackClick = navigation::pop,
        startTraining = { (config, id, random, isMock, source, origin) ->
            navigation.replaceCurrent(
                Config.Train(
                    config = config,
                    id = id,
                    random = random,
                    isMock = isMock,
                    source = source,
                    origin = origin
                )
            )
        },
        openProbnik = { slug, origin ->
            metrics.onEvent(MetricsEvent.OpenMiniGames(MetricsPage.TaskSelection))
            navigation.pushNew(
                Config.Minigames(
                    false,
                    slug?.name,
                    origin
                )
            )
        },
        openFavorites = {
            metrics.onEvent(MetricsEvent.OpenSavedTasks(MetricsPage.TaskSelection))
            navigation.pushNew(
                Config.Bookmarks(fromDeepLinkSlug = it)
            )
        },
        openProbniki = {
            navigation.pushNew(
                Config.ProbnikStats(slug = it)
            )
        }
    )

    /**
     * Builds the teams screen; back pops one entry and both open actions push, so returning from
     * rating or stats lands back on teams.
     */
    private fun teamsComponent(
        componentContext: ComponentContext,
    ): TeamsComponent = teamsComponentFactory(
        context = componentContext,
        authUser = user,
        onOpenFullRating = {
            navigation.pushNew(Config.Rating(hasNationalStep = true))
        },
        onOpenStaticsPage = { subjectId, teamId, source ->
            navigation.pushNew(
                Config.Stats(
                    subjectId,
                    teamId,
                    source
                )
            )
        },
        onBack = navigation::pop,
    )
}
