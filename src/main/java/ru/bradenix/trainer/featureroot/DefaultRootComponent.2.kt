package ru.bradenix.trainer.featureroot

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.essenty.lifecycle.doOnResume
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.jaltebex.trainer.feature_egetok.presentation.EgeTokComponentFactory
import ru.bradenix.featureaboutschool.presentation.DefaultAboutSchoolComponent
import ru.bradenix.trainer.coredomain.ContextSheetState
import ru.bradenix.trainer.coredomain.DemoLessonState
import ru.bradenix.trainer.coredomain.DomainLinkHandler
import ru.bradenix.trainer.coredomain.EventsFlow
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coreui.composables.confetti.ConfettiHostState
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.coreui.extension.coroutineScope
import ru.bradenix.trainer.coreui.extension.updateNullable
import ru.bradenix.trainer.coreui.helper.ABTestParams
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
import ru.bradenix.trainer.featureroot.components.SignState
import ru.bradenix.trainer.featuresettings.domain.SettingsRepository
import ru.bradenix.trainer.featuresettings.domain.SettingsState
import ru.bradenix.trainer.featuresubjects.presentation.DefaultSubjectsComponent
import ru.bradenix.trainer.featuretrain.presentation.DefaultTrainComponent
import ru.bradenix.trainer.featureuser.domain.model.User
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository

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
    private val settingsRepository: SettingsRepository,
    private val metrics: Metrics,
    private val eventsFlow: EventsFlow,
    private val linkHandler: DomainLinkHandler,
) : ComponentContext by componentContext, RootComponent {

    // The default A/B parameters stay in effect until they are replaced.
    private val abTestParams = MutableStateFlow(ABTestParams.default)

    private val navigation = StackNavigation<Config>()
    // The buffered channel lets senders post open requests without suspending until the buffer
    // fills.
    private val openSubjectsScaffoldChannel = Channel<Unit>(Channel.BUFFERED)

    private val _isAuthLoading = MutableStateFlow(false)

    private val _trialState = MutableStateFlow<ContextSheetState>(ContextSheetState.Closed)
    private val trialState: StateFlow<ContextSheetState> = _trialState

    private val _settingsState = MutableStateFlow(SettingsState.default)
    private val settingsState: StateFlow<SettingsState> = _settingsState

    private val _authType = MutableStateFlow(Nullable<Any>(null))
    private val authType: StateFlow<Nullable<Any>> = _authType

    private val _redirectSheetState = MutableStateFlow(Nullable<Any>(null))
    private val redirectSheetState: StateFlow<Nullable<Any>> = _redirectSheetState

    private val _notificationsRequestState = MutableStateFlow<ContextSheetState>(ContextSheetState.Closed)
    private val notificationsRequestState: StateFlow<ContextSheetState> = _notificationsRequestState

    private val _demoLessonState = MutableStateFlow<DemoLessonState>(DemoLessonState.Closed)
    private val demoLessonState: StateFlow<DemoLessonState> = _demoLessonState

    private val _signState = MutableStateFlow<SignState>(SignState.Closed)
    private val signState: StateFlow<SignState> = _signState

    private val _codeState = MutableStateFlow(Nullable<Any>(null))
    private val codeState: StateFlow<Nullable<Any>> = _codeState

    private val _user = MutableStateFlow(Nullable<User>(null))
    private val user: StateFlow<Nullable<User>> = _user

    private val _authCodeCooldown = MutableStateFlow(Nullable<Any>(null))
    private val authCodeCooldown: StateFlow<Nullable<Any>> = _authCodeCooldown

    private val _captchaState = MutableStateFlow(Nullable<Any>(null))
    private val captchaState: StateFlow<Nullable<Any>> = _captchaState

    private val _isDemoLessonSending = MutableStateFlow(false)
    private val isDemoLessonSending: StateFlow<Boolean> = _isDemoLessonSending

    private val _confettiHostState = MutableStateFlow(ConfettiHostState())
    private val confettiHostState: StateFlow<ConfettiHostState> = _confettiHostState

    /**
     * Нужно ли начать оплату, как только появится пользователь
     */
    private var wantedPremium = false

    // Creates the root component for the given context. Every other dependency comes from the
    // factory.
    interface Factory {
        operator fun invoke(
            componentContext: ComponentContext,
        ): DefaultRootComponent
    }

    init {
        (settingsState as MutableStateFlow<SettingsState>).update {
            // Stored settings are loaded synchronously, so the state holds real values before the
            // asynchronous subscription below emits anything, rather than SettingsState.default.
            settingsRepository.getSettingsSynchronized()
        }

        // Подписываемся на обновление настроек
        settingsRepository
            .getSettings()
            .onEach { settings ->
                _settingsState.update {
                    // Every later emission from the repository replaces the whole settings state.
                    settings
                }
            }
            .launchIn(coroutineScope)

        // Every subscription is launched in coroutineScope, so it lives only as long as that
        // scope.
        coroutineScope.launch {
            // collectLatest cancels handling of an earlier auth event that has not finished when a
            // new event arrives.
            eventsFlow
                .receiveAuthEventsAsFlow()
                .collectLatest { authEvent ->
                    handleAuthEvent(
                        authEvent = authEvent
                    )
                }
        }

        // Only the latest redirect sheet event is handled. A newer event cancels the one still in
        // progress.
        coroutineScope.launch {
            eventsFlow
                .receiveRedirectSheetStateAsFlow()
                .collectLatest { redirectSheetStateOptions ->
                    handleRedirectSheetState(state = redirectSheetStateOptions)
                }
        }

        // Only the latest trial sheet event is handled. A newer event cancels the one still in
        // progress.
        coroutineScope.launch {
            eventsFlow
                .receiveTrialSheetStateAsFlow()
                .collectLatest { trialSheetStateOptions ->
                    handleTrialSheetState(state = trialSheetStateOptions)
                }
        }

        // Only the latest notification permission event is handled. A newer event cancels the one
        // still in progress.
        coroutineScope.launch {
            eventsFlow
                .receiveAllowNotificationsEvent()
                .collectLatest { allowNotificationsEvent ->
                    handleAllowNotifications(event = allowNotificationsEvent)
                }
        }

        // Only the latest demo lesson event is handled. A newer event cancels the one still in
        // progress.
        coroutineScope.launch {
            eventsFlow
                .receiveDemoLessonStateAsFlow()
                .collectLatest { event ->
                    handleDemoLessonState(event)
                }
        }

        // Инициализируем стейт пользователем, который уже сохранён в репозитории
        userRepository.getUserSynchronized().let { user ->
            metrics.sendUserProfile(
                user?.id,
                user?.firstName ?: "Ученик",
                user?.lastName ?: "",
            )

            (this.user as MutableStateFlow<Nullable<User>>).updateNullable {
                // The stored user is put into the state synchronously, before the debounced
                // subscription starts. Before this, metrics receives the profile with the first
                // name "Ученик" and an empty last name when no user is stored.
                user
            }

            // Payment starts only when a user is present. The flag is reset after that so it
            // cannot start a second time.
            if (user != null && wantedPremium) {
                initPayment()
                wantedPremium = false
            }
        }

        // Подписываемся на обновление данных о пользователе
        coroutineScope.launch {
            // This subscription lasts for the component's lifetime and keeps the user state in
            // sync with the repository after the synchronous seed.
            userRepository.getUser()
                .debounce(400)
                .collectLatest { user ->
                    handleUser(user, canSendRequest = true)
                }
        }

        // This runs on every resume, not only the first one. Settings are reloaded only when the
        // repository flags a reload, but the user profile is refreshed every time.
        lifecycle.doOnResume {
            if (settingsRepository.getNeedReload()) {
                updateSettings()
            }

            updateUserProfile()
        }
    }

    // The stack is saved and restored under this key using the Config serializer. It starts on
    // Subjects when there is no saved state, and the system back button pops it.
    private val childStack = childStack(
        source = navigation,
        serializer = Config.serializer(),
        initialConfiguration = Config.Subjects,
        key = "DefaultChildStack",
        handleBackButton = true,
        childFactory = ::childStackFactory
    )

    // These start as empty strings and are filled in later.
    private var name = ""
    private var contentDisposition = ""
    private var phone = ""
    private var uuid = ""
    // This starts as false.
    private val _wasAuth = MutableStateFlow(false)
    private val wasAuth: StateFlow<Boolean> = _wasAuth

}
