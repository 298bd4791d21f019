/*
 * Acts as the app's root navigator. It owns a Decompose stack of RootConfig entries, and child
 * turns each entry into a RootChild by calling the matching injected feature factory. Callbacks
 * passed into those factories call push, pushNew or replaceAll on the shared navigation, so screen
 * transitions are decided here rather than inside the features. Alongside the stack it keeps many
 * MutableStateFlow holders for auth, code entry, trial, settings and sheet state, each with a
 * private read-only view; several are internal, so other code in the module can write them. The
 * chosen class lives in clazz, and isClazzSaved checks it together with SettingsRepository.
 */
package ru.bradenix.trainer.featureroot

import androidx.compose.ui.unit.dp
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.router.stack.push
import com.arkivanov.decompose.router.stack.pushNew
import com.arkivanov.decompose.router.stack.replaceAll
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.jaltebex.trainer.feature_egetok.presentation.EgeTokComponentFactory
import ru.bradenix.featureaboutschool.presentation.DefaultAboutSchoolComponent
import ru.bradenix.trainer.coredomain.DomainLinkHandler
import ru.bradenix.trainer.coredomain.EventsFlow
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.feature_egetokaccount.presentation.DefaultEgeTokAccountComponent
import ru.bradenix.trainer.feature_landing.presentation.DefaultLandingComponent
import ru.bradenix.trainer.feature_minigames.presentation.DefaultMinigamesComponent
import ru.bradenix.trainer.feature_onboarding.presentation.DefaultOnboardingComponent
import ru.bradenix.trainer.feature_premiumpaywall.presentation.DefaultPremiumPaywallComponent
import ru.bradenix.trainer.feature_probnikstats.presentation.DefaultProbnikStatsComponent
import ru.bradenix.trainer.feature_rating.presentation.DefaultRatingComponent
import ru.bradenix.trainer.feature_stats.presentation.DefaultStatsComponent
import ru.bradenix.trainer.feature_streak.presentation.DefaultStreakComponent
import ru.bradenix.trainer.feature_taskselection.presentation.DefaultTaskSelectionComponent
import ru.bradenix.trainer.feature_teams.presentation.DefaultTeamsComponent
import ru.bradenix.trainer.featurebookmarks.presentation.DefaultBookmarksComponent
import ru.bradenix.trainer.featureprofile.presentation.DefaultProfileComponent
import ru.bradenix.trainer.featuresettings.domain.SettingsRepository
import ru.bradenix.trainer.featuresubjects.presentation.DefaultSubjectsComponent
import ru.bradenix.trainer.featuretrain.presentation.DefaultTrainComponent
import ru.bradenix.trainer.featureuser.domain.model.User
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository

/**
 * Delegates ComponentContext to the context it receives, so lifecycle, state keeper and back
 * handling come from the parent. Every feature screen is built through one of the injected
 * factories and nothing else.
 */
class DefaultRootComponent(
    componentContext: ComponentContext,
    private val trainComponentFactory: DefaultTrainComponent.Factory,
    private val subjectsComponentFactory: DefaultSubjectsComponent.Factory,
    private val statsComponentFactory: DefaultStatsComponent.Factory,
    private val profileComponentFactory: DefaultProfileComponent.Factory,
    private val ratingComponentFactory: DefaultRatingComponent.Factory,
    private val tasksSelectionComponentFactory: DefaultTaskSelectionComponent.Factory,
    private val onboardingComponentFactory: DefaultOnboardingComponent.Factory,
    private val egeTokComponentFactory: EgeTokComponentFactory,
    private val egeTokAccountComponentFactory: DefaultEgeTokAccountComponent.Factory,
    private val teamsComponentFactory: DefaultTeamsComponent.Factory,
    private val landingComponentFactory: DefaultLandingComponent.Factory,
    private val minigamesComponentFactory: DefaultMinigamesComponent.Factory,
    private val probnikStatsComponentFactory: DefaultProbnikStatsComponent.Factory,
    private val premiumPaywallComponentFactory: DefaultPremiumPaywallComponent.Factory,
    private val streakComponentFactory: DefaultStreakComponent.Factory,
    private val bookmarksComponentFactory: DefaultBookmarksComponent.Factory,
    private val aboutSchoolComponentFactory: DefaultAboutSchoolComponent.Factory,
    private val userRepository: UserRepository,
    internal val settingsRepository: SettingsRepository,
    private val metrics: Metrics,
    internal val eventsFlow: EventsFlow,
    private val linkHandler: DomainLinkHandler,
) : RootComponent, ComponentContext by componentContext {

    // A value of 0 makes isClazzSaved return false whatever the repository says; clearCode puts it
    // back to 0.
    private var clazz: Int = 0
    private var isAuthFromVk = false
    private var vkJob: Job? = null
    private var codeJob: Job? = null

    // Starts as an empty map until something in the component fills it.
    private val abTestParams = MutableStateFlow<Map<String, String>>(emptyMap())
    // The one navigation source for the whole stack; every callback built in child drives it, and
    // being internal it can also be driven from elsewhere in the module.
    internal val navigation = StackNavigation<RootConfig>()
    // Created with default (rendezvous) capacity, so a trySend only succeeds when a receiver is
    // already suspended on it; otherwise the Unit is dropped without an error.
    private val openSubjectsScaffoldChannel = Channel<Unit>()
    private val _isAuthLoading = MutableStateFlow(false)
    // Each internal/private pair follows the same rule: the mutable flow is written here or within
    // the module, and the asStateFlow view only allows reading.
    internal val _trialState = MutableStateFlow(TrialState())
    private val trialState = _trialState.asStateFlow()
    private val _settingsState = MutableStateFlow(SettingsState())
    private val settingsState = _settingsState.asStateFlow()
    internal val _authType = MutableStateFlow<AuthType?>(null)
    private val authType = _authType.asStateFlow()
    internal val _redirectSheetState = MutableStateFlow(RedirectSheetState())
    private val redirectSheetState = _redirectSheetState.asStateFlow()
    internal val _notificationsRequestState = MutableStateFlow(NotificationsRequestState())
    private val notificationsRequestState = _notificationsRequestState.asStateFlow()
    internal val _demoLessonState = MutableStateFlow(DemoLessonState())
    private val demoLessonState = _demoLessonState.asStateFlow()
    private val _signState = MutableStateFlow(SignState())
    private val signState = _signState.asStateFlow()
    private val _codeState = MutableStateFlow(CodeState())
    private val codeState = _codeState.asStateFlow()
    internal val _user = MutableStateFlow<User?>(null)
    private val user = _user.asStateFlow()
    // Starts at 0.
    private val _authCodeCooldown = MutableStateFlow(0)
    private val authCodeCooldown = _authCodeCooldown.asStateFlow()
    private val _captchaState = MutableStateFlow(CaptchaState())
    private val captchaState = _captchaState.asStateFlow()
    private val _isDemoLessonSending = MutableStateFlow(false)
    private val isDemoLessonSending = _isDemoLessonSending.asStateFlow()
    private val _confettiHostState = MutableStateFlow(ConfettiHostState())
    private val confettiHostState = _confettiHostState.asStateFlow()
    private var wantedPremium = false

    // Clears the entered code and its error, signals the subjects scaffold channel, and resets
    // clazz, so isClazzSaved is false afterwards until clazz is set again.
    fun clearCode() {
        _codeState.update { it.copy(code = "", errorMessage = "") }
        openSubjectsScaffoldChannel.trySend(Unit)
        clazz = 0
    }

    private var name: String = ""
    private var contentDisposition: String = ""
    // Read when the Landing child is created; the current string is passed by value, so later
    // changes to phone are not seen by a Landing component that already exists.
    internal var phone: String = ""
    private var uuid: String = ""

    private val _wasAuth = MutableStateFlow(false)
    private val wasAuth = _wasAuth.asStateFlow()

    // With serializer = null the stack is not written to saved state, so initialStack decides the
    // screens each time the component is created.
    private val childStack = childStack(
        source = navigation,
        serializer = null,
        // Users that were already authorized start with the profile screens on the stack
        initialStack = {
            if (wasAuth.value) {
                // One Stats config is shared by the Profile and EgeTokAccount callbacks, so both
                // open an equal entry; pushNew in Profile does nothing if that equal Stats is
                // already on top.
                val stats = RootConfig.Stats()
                // The authorized stack holds four entries with Stats on top. For example, pressing
                // back from it goes Stats → EgeTokAccount → Profile → Subjects.
                listOf(
                    RootConfig.Subjects,
                    RootConfig.Profile(
                        openFromSubjects = true,
                        goToStats = {
                            navigation.pushNew(stats)
                        },
                    ),
                    RootConfig.EgeTokAccount(openFromSubjects = true, goToStats = {
                        navigation.push(stats)
                    }),
                    RootConfig.Stats(buttonListTop = 70.dp, padding = 0.dp, forceTopBar = true),
                )
            } else {
                // Users without auth start with Subjects alone.
                listOf(RootConfig.Subjects)
            }
        },
        childFactory = ::child,
    )

    // Decompose calls this for each config when its child has to be created; the when must cover
    // every RootConfig case, and each branch wraps a factory result in the matching RootChild.
    private fun child(config: RootConfig, componentContext: ComponentContext): RootChild {
        return when (config) {
            is RootConfig.Landing -> RootChild.Landing(
                landingComponentFactory(
                    componentContext = componentContext,
                    isClazzSaved = ::isClazzSaved,
                    onChatSelected = {
                        navigation.push(RootConfig.EgeTokAccount())
                    },
                    onLandingFinished = {
                        vkAuthMetrics()
                        navigation.replaceAll(RootConfig.Train)
                    },
                    phone = phone,
                )
            )

            is RootConfig.Onboarding -> RootChild.Onboarding(
                onboardingComponentFactory(
                    componentContext = componentContext,
                    openLogin = {},
                    chatSelected = {
                        if (isClazzSaved()) {
                            // If a class is saved, the whole stack is replaced with Train and
                            // EgeTokAccount on top, so back from the account screen leads to
                            // Train, not to onboarding.
                            navigation.replaceAll(RootConfig.Train, RootConfig.EgeTokAccount())
                        } else {
                            // If no class is saved, the user is sent to Landing alone, and
                            // isClazzSaved is then also passed into the Landing factory.
                            navigation.replaceAll(RootConfig.Landing)
                        }
                    },
                )
            )

            // Subjects is matched as a single value, not by type. Its navigateTo shares
            // navigateBetweenClasses with Bookmarks, so both screens move between classes the same
            // way.
            RootConfig.Subjects -> RootChild.Subjects(
                subjectsComponentFactory(
                    componentContext,
                    navigateTo = ::navigateBetweenClasses,
                )
            )

            is RootConfig.Profile -> RootChild.Profile(
                getProfileComponent(
                    componentContext = componentContext,
                    config = config,
                )
            )

            is RootConfig.Stats -> RootChild.Stats(
                statsComponentFactory(
                    componentContext = componentContext,
                    config = config,
                )
            )

            is RootConfig.EgeTokAccount -> RootChild.EgeTokAccount(
                egeTokAccountComponentFactory(
                    componentContext = componentContext,
                    config = config,
                    onStats = {
                        navigation.pushNew(RootConfig.Stats())
                    }
                )
            )

            // config here is the RootConfig.Ege value itself, so isChatEssayModeEnabled is read
            // from that single instance.
            RootConfig.Ege -> RootChild.Ege(
                egeTokComponentFactory(
                    componentContext = componentContext,
                    isChatEssayEnabled = config.isChatEssayModeEnabled,
                    openStats = {
                        navigation.pushNew(
                            RootConfig.Stats()
                        )
                    },
                )
            )

            // Teams gets only the component context, with no navigation callbacks from the root.
            RootConfig.Teams -> RootChild.Teams(
                teamsComponentFactory(
                    componentContext = componentContext,
                )
            )

            // Train is the screen that replaceAll calls from Landing and Onboarding make the new
            // base of the stack.
            RootConfig.Train -> RootChild.Train(
                trainComponentFactory(componentContext)
            )

            is RootConfig.Rating -> RootChild.Rating(
                ratingComponentFactory(
                    componentContext = componentContext,
                    config = config,
                )
            )

            is RootConfig.Minigames -> RootChild.Minigames(
                minigamesComponentFactory(componentContext, config)
            )

            is RootConfig.Tutorial -> RootChild.Tutorial(
                getTutorialComponent(componentContext)
            )

            is RootConfig.TaskSelection -> RootChild.TaskSelection(
                tasksSelectionComponentFactory(
                    component = componentContext,
                    config = config,
                    settingsState = _settingsState
                )
            )

            is RootConfig.InputPhone -> RootChild.InputPhone(
                getInputPhoneComponent(
                    component = componentContext,
                    config = config
                )
            )

            is RootConfig.InputCode -> RootChild.InputCode(
                getInputCodeComponent(
                    component = componentContext,
                    config = config,
                )
            )

            is RootConfig.InputLink -> RootChild.InputLink(
                getInputOutsideCodeComponent(
                    component = componentContext,
                    config = config,
                    onVkRegistration = {}
                )
            )

            // The second argument is the callback that opens weak tasks; it uses push, so each
            // call adds a WeakTasks entry on top of ProbnikStats.
            RootConfig.ProbnikStats -> RootChild.ProbnikStats(
                probnikStatsComponentFactory(
                    componentContext,
                    {
                        navigation.push(RootConfig.WeakTasks)
                    }
                )
            )

            // WeakTasks is reached from ProbnikStats through the callback above.
            RootConfig.WeakTasks -> RootChild.WeakTasks(
                getWeakTasksComponent(
                    componentContext = componentContext,
                )
            )

            is RootConfig.PremiumPaywall -> RootChild.PremiumPaywall(
                premiumPaywallComponentFactory(
                    componentContext = componentContext,
                    config = config,
                    showTerms = {},
                )
            )

            is RootConfig.Streak -> RootChild.Streak(
                streakComponentFactory(
                    componentContext = componentContext,
                    config = config,
                )
            )

            is RootConfig.Bookmarks -> RootChild.Bookmarks(
                bookmarksComponentFactory(
                    componentContext = componentContext,
                    config = config,
                    navigateBetweenClasses = ::navigateBetweenClasses,
                    requestNotificationsPermission = {
                        _notificationsRequestState.update { it.copy(requesterId = null) }
                    },
                )
            )
        }
    }

    // Both checks must pass: clazz must be non-zero in memory and the repository must report a
    // saved class. For example, with clazz = 5 and the repository returning true the result is
    // true; after clearCode sets clazz to 0 it is false even when the repository still returns
    // true.
    internal fun isClazzSaved(): Boolean {
        return clazz != 0 && settingsRepository.isClazzSaved()
    }
}
