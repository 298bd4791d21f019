package ru.bradenix.trainer.featureroot

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.router.stack.pushNew
import com.arkivanov.decompose.router.stack.replaceAll
import com.arkivanov.decompose.router.stack.replaceCurrent
import kotlinx.coroutines.launch
import ru.bradenix.trainer.coredomain.DomainLinkHandler
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coredomain.MetricsPage
import ru.bradenix.trainer.coredomain.MetricsWay
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coredomain.Slug
import ru.bradenix.trainer.coreui.extension.coroutineScope
import ru.bradenix.trainer.coreui.model.SubjectType
import ru.bradenix.trainer.coreui.model.toSubjectType
import ru.bradenix.trainer.feature_landing.presentation.DefaultLandingComponent
import ru.bradenix.trainer.feature_landing.presentation.LandingComponent
import ru.bradenix.trainer.feature_minigames.presentation.DefaultMinigamesComponent
import ru.bradenix.trainer.feature_minigames.presentation.MinigamesComponent
import ru.bradenix.trainer.feature_onboarding.presentation.DefaultOnboardingComponent
import ru.bradenix.trainer.feature_onboarding.presentation.OnboardingComponent
import ru.bradenix.trainer.feature_premiumpaywall.presentation.DefaultPremiumPaywallComponent
import ru.bradenix.trainer.feature_premiumpaywall.presentation.PremiumPaywallComponent
import ru.bradenix.trainer.feature_probnikstats.presentation.DefaultProbnikStatsComponent
import ru.bradenix.trainer.feature_probnikstats.presentation.ProbnikStatsComponent
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository

class DefaultRootComponent(
    componentContext: ComponentContext,
    private val onboardingComponentFactory: DefaultOnboardingComponent.Factory,
    private val landingComponentFactory: DefaultLandingComponent.Factory,
    private val minigamesComponentFactory: DefaultMinigamesComponent.Factory,
    private val probnikStatsComponentFactory: DefaultProbnikStatsComponent.Factory,
    private val premiumPaywallComponentFactory: DefaultPremiumPaywallComponent.Factory,
    private val userRepository: UserRepository,
    private val linkHandler: DomainLinkHandler,
) : RootComponent, ComponentContext by componentContext {

    private val navigation = StackNavigation<Config>()

    /**
     * Creates the root with only a context; the feature factories and repositories are injected by
     * the implementation.
     */
    interface Factory {
        operator fun invoke(componentContext: ComponentContext): DefaultRootComponent
    }

    // Requests the course subscription link for every subject and opens it on success.
    private fun initPayment() {
        // The request runs in the component's coroutine scope; any result other than
        // Result.Success is dropped without a retry or user-visible message.
        coroutineScope.launch {
            val result = userRepository.getCourseSubscriptionLink(
                null,
                Slug.entries.map { SubjectType.getId(it.toSubjectType()) },
            )
            if (result is Result.Success) {
                linkHandler.open(result.data)
            }
        }
    }

    private fun landingComponent(
        componentContext: ComponentContext,
        config: Config.Landing,
    ): LandingComponent = landingComponentFactory(
        componentContext = componentContext,
        onOpenEgeTok = {
            metrics.onEvent(MetricsEvent.WatchTT(MetricsPage.Main))
            navigation.pushNew(Config.EgeTok())
        },
        onOpenSubjects = {
            navigation.replaceAll(Config.Subjects)
        },
        onOpenMinigames = {
            metrics.onEvent(MetricsEvent.OpenMiniGames(MetricsPage.Landing))
            navigation.replaceAll(Config.Minigames())
        },
        onOpenStats = {
            navigation.replaceAll(Config.Stats())
        },
        user = user,
        isStandalone = config.isStandalone,
        navigation = navigation::pop,
        page = config.page,
        initialPage = config.initialPage,
    )

    private fun minigamesComponent(
        componentContext: ComponentContext,
        config: Config.Minigames,
    ): MinigamesComponent = minigamesComponentFactory(
        componentContext = componentContext,
        isEmbedded = config.isEmbedded,
        initialFilter = config.initialFilter,
        initialGame = config.initialGame,
        onOpenEgeTok = {
            metrics.onEvent(MetricsEvent.WatchTT(MetricsPage.Main))
            navigation.pushNew(Config.EgeTok())
        },
        onOpenSubjects = {
            navigation.replaceAll(Config.Subjects)
        },
        onOpenLanding = {
            metrics.onEvent(MetricsEvent.OpenLanding(MetricsPage.MiniGamesPage,MetricsWay.TabBar))
            navigation.replaceAll(Config.Landing())
        },
        onOpenStats = {
            navigation.replaceAll(Config.Stats())
        },
        onOpenStreak = {
            metrics.onEvent(MetricsEvent.OpenStreakPage(MetricsPage.MiniGamesPage))
            navigation.pushNew(Config.Streak)
        },
        onOpenProfile = {
            navigation.pushNew(Config.Profile)
        },
        navigation = navigation::pop,
    )

    private fun onboardingComponent(componentContext: ComponentContext): OnboardingComponent =
        onboardingComponentFactory(
            componentContext = componentContext,
            onFinish = {
                coroutineScope.launch { this@DefaultRootComponent.runOnboarding() }
            },
        )

    private fun premiumPaywallComponent(
        componentContext: ComponentContext,
        config: Config.PremiumPaywall,
    ): PremiumPaywallComponent = premiumPaywallComponentFactory(
        componentContext = componentContext,
        navigation = navigation::pop,
        triggerWay = config.way,
        triggerPage = config.page,
        user = user,
        onClose = {
            navigation.replaceAll(Config.Landing())
        },
    )

    private fun probnikStatsComponent(
        componentContext: ComponentContext,
        config: Config.ProbnikStats,
    ): ProbnikStatsComponent =
        probnikStatsComponentFactory(
            componentContext = componentContext,
            navigation = navigation::pop,
            userId = user.value.value?.id,
            openProbnik = { attemptId, probnikId ->
                navigation.replaceCurrent(
                    Config.Train(
                        task = null,
                        probnikId = probnikId,
                        probnikResultsMode = true,
                        extraWorksMode = false,
                        attemptId = attemptId,
                        duration = null,
                    ),
                )
            },
            initialFilter = config.initialFilter,
            openTasksSelection = {
                val russian = SubjectType.RUSSIAN
                navigation.pushNew(
                    Config.TasksSelection(
                        subjectId = SubjectType.getId(russian),
                        subjectNameRu = russian.subjectNameRu,
                        subjectSlug = Slug.ru_lang,
                        type = 2,
                    ),
                )
            }
        )
}
