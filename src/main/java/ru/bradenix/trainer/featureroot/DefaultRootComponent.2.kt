/*
 * Runs the app's root navigation and its sign-in flow. A StackNavigation of serializable Config
 * entries drives childStack, and child builds one feature component per entry. Each component gets
 * callbacks that push, pop or replace entries on that same stack. The sign-in steps keep their
 * progress in StateFlows and plain vars (signState, captchaState, codeState, clazz, name, phone,
 * uuid, isAuthFromVk), and onEvent drives all of them. The init block loads stored settings and
 * the stored user into state and copies sheet events from eventsFlow into their flows. It also
 * runs the onboarding check on each debounced user update and checks the subscription again on
 * every resume.
 */
package ru.bradenix.trainer.featureroot

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.bringToFront
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.router.stack.pushNew
import com.arkivanov.decompose.router.stack.replaceAll
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.decompose.value.update
import com.arkivanov.essenty.lifecycle.doOnResume
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import kotlin.random.Random
import ru.jaltebex.trainer.feature_egetok.presentation.EgeTokComponent
import ru.jaltebex.trainer.feature_egetok.presentation.EgeTokComponentFactory
import ru.bradenix.featureaboutschool.presentation.AboutSchoolComponent
import ru.bradenix.featureaboutschool.presentation.DefaultAboutSchoolComponent
import ru.bradenix.trainer.coredomain.AuthType
import ru.bradenix.trainer.coredomain.ContextSheetState
import ru.bradenix.trainer.coredomain.DemoLessonState
import ru.bradenix.trainer.coredomain.DomainLinkHandler
import ru.bradenix.trainer.coredomain.EventsFlow
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.UserInfoModel
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coredomain.MetricsPage
import ru.bradenix.trainer.coredomain.MetricsWay
import ru.bradenix.trainer.coredomain.RedirectSheetState
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coredomain.Slug
import ru.bradenix.trainer.coredomain.SubjectModel
import ru.bradenix.trainer.coredomain.TaskSelectionParams
import ru.bradenix.trainer.coredomain.VkCode
import ru.bradenix.trainer.coredomain.date.isNDaysLeft
import ru.bradenix.trainer.coreui.composables.CaptchaState
import ru.bradenix.trainer.coreui.composables.CodeState
import ru.bradenix.trainer.coreui.composables.confetti.ConfettiHostState
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.coreui.extension.coroutineScope
import ru.bradenix.trainer.coreui.extension.updateNullable
import ru.bradenix.trainer.coreui.extension.wrap
import ru.bradenix.trainer.coreui.helper.ABTestParams
import ru.bradenix.trainer.coreui.model.SubjectType
import ru.bradenix.trainer.coreui.model.toSubjectType
import ru.bradenix.trainer.feature_egetokaccount.presentation.DefaultEgeTokAccountComponent
import ru.bradenix.trainer.feature_egetokaccount.presentation.EgeTokAccountComponent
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
import ru.bradenix.trainer.feature_rating.presentation.DefaultRatingComponent
import ru.bradenix.trainer.feature_rating.presentation.RatingComponent
import ru.bradenix.trainer.feature_stats.presentation.DefaultStatsComponent
import ru.bradenix.trainer.feature_stats.presentation.StatsComponent
import ru.bradenix.trainer.feature_streak.presentation.DefaultStreakComponent
import ru.bradenix.trainer.feature_streak.presentation.StreakComponent
import ru.bradenix.trainer.feature_taskselection.presentation.DefaultTaskSelectionComponent
import ru.bradenix.trainer.feature_taskselection.presentation.TaskSelectionComponent
import ru.bradenix.trainer.feature_teams.presentation.DefaultTeamsComponent
import ru.bradenix.trainer.feature_teams.presentation.TeamsComponent
import ru.bradenix.trainer.featurebookmarks.presentation.BookmarksComponent
import ru.bradenix.trainer.featurebookmarks.presentation.DefaultBookmarksComponent
import ru.bradenix.trainer.featureprofile.presentation.DefaultProfileComponent
import ru.bradenix.trainer.featureprofile.presentation.ProfileComponent
import ru.bradenix.trainer.featureroot.components.SignState
import ru.bradenix.trainer.featuresettings.domain.SettingsRepository
import ru.bradenix.trainer.featuresettings.domain.SettingsState
import ru.bradenix.trainer.featuresubjects.presentation.DefaultSubjectsComponent
import ru.bradenix.trainer.featuresubjects.presentation.SubjectsComponent
import ru.bradenix.trainer.featuretrain.presentation.DefaultTrainComponent
import ru.bradenix.trainer.featuretrain.presentation.TrainComponent
import ru.bradenix.trainer.featureuser.domain.model.User
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository

/*
 * Root component: handles authorization (code check, cancel, finish),
 * the subscription check and creation of child components.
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
    private val settingsRepository: SettingsRepository,
    override val metrics: Metrics,
    private val eventsFlow: EventsFlow,
    private val linkHandler: DomainLinkHandler,
) : ComponentContext by componentContext, RootComponent {

    // Starts at ABTestParams.default until injectAbTestParams replaces it. Only finishAuth reads
    // it, so new params affect the next finishAuth call and nothing already running.
    private val abTestParams = MutableStateFlow(ABTestParams.default)

    // The only navigation source for childStack. Every child callback below changes the screens
    // through this object, and so do onboarding, OpenPremiumPaywall and OpenStats.
    private val navigation = StackNavigation<Config>()
    // Buffered, so a Unit sent with trySend while nothing is receiving waits in the buffer instead
    // of being dropped. The stats and streak callbacks send here just before replacing the stack
    // with Subjects. The new subjects component then reads it as openSubjectsScaffoldFlow.
    private val openSubjectsScaffoldChannel = Channel<Unit>(Channel.BUFFERED)

    // Given to the subjects component as isAuthLoading. It is true only between the start and the
    // end of a sendVkCode coroutine.
    private val _isAuthLoading = MutableValue(false)

    // handleTrialSheetState resets this to Closed before it may set a new value, and
    // CloseTrialSheet closes it.
    private val _trialState = MutableStateFlow<ContextSheetState>(ContextSheetState.Closed)
    override val trialState: StateFlow<ContextSheetState> = _trialState

    // Starts at the default value. init overwrites it synchronously with the stored settings, and
    // after that it follows the repository's settings flow.
    private val _settingsState = MutableStateFlow(SettingsState.default)
    override val settingsState: StateFlow<SettingsState> = _settingsState

    // Holds the AuthType of the last auth event, or null. handleAuthEvent writes it, and
    // cancelAuthorization clears it.
    private val _authType = MutableStateFlow(Nullable<AuthType>(null))
    override val authType: StateFlow<Nullable<AuthType>> = _authType

    // Redirect sheet shown to the user. Null means closed, and CloseRedirectSheet sets it back to
    // null.
    private val _redirectSheetState = MutableStateFlow(Nullable<RedirectSheetState>(null))
    override val redirectSheetState: StateFlow<Nullable<RedirectSheetState>> = _redirectSheetState

    // Copied from eventsFlow's notification events. CancelNotificationsRequest closes it.
    private val _notificationsRequestState = MutableStateFlow<ContextSheetState>(ContextSheetState.Closed)
    override val notificationsRequestState: StateFlow<ContextSheetState> = _notificationsRequestState

    // Copied from eventsFlow. SendTrialInfo sends the current value with the form, then sets it to
    // Sent on success.
    private val _demoLessonState = MutableStateFlow<DemoLessonState>(DemoLessonState.Closed)
    override val demoLessonState: StateFlow<DemoLessonState> = _demoLessonState

    // Current step of the sign-in sheet. Phone path: Idle (startAuthorization), ClassSelection,
    // EnterName (SubmitClass), SignIn (SendName or WantSignIn), then Closed once the code check
    // succeeds. VK path: ClassSelection, then Closed once the VK code succeeds.
    private val _signState = MutableStateFlow<SignState>(SignState.Closed)
    override val signState: StateFlow<SignState> = _signState

    // Null until an OTP has been sent. It becomes CodeState() after a successful request, gets
    // copied with its first property true while a check runs, and becomes CodeState(isError =
    // true) when a check fails.
    private val _codeState = MutableStateFlow(Nullable<CodeState>(null))
    override val codeState: StateFlow<Nullable<CodeState>> = _codeState

    // Written once in init from the stored user, then by checkOnboarding on every debounced
    // emission of the repository's user flow. Children receive this Value directly.
    private val _user = MutableValue(Nullable<User>(null))
    override val user: Value<Nullable<User>> = _user

    // The feed and the author account read the user as a flow that follows the user value.
    private val userFlow = MutableStateFlow(_user.value).also { flow -> _user.subscribe { flow.value = it } }

    // Seconds left before another code may be requested, or null when no cooldown is running.
    // startCounting writes it, and requestAuthCode reads it.
    private val _authCodeCooldown = MutableStateFlow(Nullable<Int>(null))
    override val authCodeCooldown: StateFlow<Nullable<Int>> = _authCodeCooldown

    // Null while no captcha is shown. requestCaptcha fills it, requestAuthCode clears it after an
    // OTP is sent, and CancelCaptcha clears it too.
    private val _captchaState = MutableStateFlow(Nullable<CaptchaState>(null))
    override val captchaState: StateFlow<Nullable<CaptchaState>> = _captchaState

    // True only while a SendTrialInfo request is in flight, whatever its result.
    private val _isDemoLessonSending = MutableStateFlow(false)
    override val isDemoLessonSending: StateFlow<Boolean> = _isDemoLessonSending

    private val _confettiHostState = MutableStateFlow(ConfettiHostState())
    override val confettiHostState: StateFlow<ConfettiHostState> = _confettiHostState

    /**
     * Нужно ли начать оплату, как только появится пользователь
     */
    private var wantedPremium = false

    // School class picked in SubmitClass, 0 until then. checkAuthCode and both sendVkCode
    // overloads send it, and finishAuth uses it to pick the redirect argument.
    private var clazz = 0
    // Set by the two class-selection events: true for VK and false for phone. SubmitClass reads it
    // to choose between asking for a name and calling authFromVk. Cancel and start of
    // authorization reset it to false.
    private var isAuthFromVk = false

    // Shared by requestAuthCode and checkAuthCode. Starting either one cancels whatever the
    // previous one left running, so only the latest code action reaches its result.
    private var codeJob: Job? = null
    // Replaced on every SubmitClass. A second submit within 600 ms cancels the first one's pending
    // authFromVk call.
    private var vkJob: Job? = null

    // Takes only the ComponentContext. Every other constructor argument must come from whatever
    // implements this factory.
    interface Factory {
        operator fun invoke(
            componentContext: ComponentContext,
        ): DefaultRootComponent
    }

    init {
        // Reads synchronously first, so settingsState holds the stored values from construction
        // on, before the flow below emits anything.
        _settingsState.update {
            settingsRepository.getSettingsSynchronized()
        }

        // Подписываемся на обновление настроек
        settingsRepository
            .getSettings()
            .onEach { settings ->
                _settingsState.update {
                    settings
                }
            }
            .launchIn(coroutineScope)

        // Each auth event clears authType, then moves the sign-in sheet to the first step for its
        // type (see handleAuthEvent).
        coroutineScope.launch {
            eventsFlow
                .receiveAuthEventsAsFlow()
                .collectLatest { authEvent ->
                    handleAuthEvent(
                        type = authEvent
                    )
                }
        }

        // Redirect sheet events go through handleRedirectSheetState, which writes null before the
        // new value.
        coroutineScope.launch {
            eventsFlow
                .receiveRedirectSheetStateAsFlow()
                .collectLatest { redirectSheetStateOptions ->
                    handleRedirectSheetState(state = redirectSheetStateOptions)
                }
        }

        // Trial sheet events are not copied straight to state. handleTrialSheetState decides by
        // the current user whether the sheet opens.
        coroutineScope.launch {
            eventsFlow
                .receiveTrialSheetStateAsFlow()
                .collectLatest { trialSheetStateOptions ->
                    handleTrialSheetState(state = trialSheetStateOptions)
                }
        }

        // Notification request events are copied into state unchanged. Only
        // CancelNotificationsRequest closes the sheet again.
        coroutineScope.launch {
            eventsFlow
                .receiveAllowNotificationsEvent()
                .collectLatest { allowNotificationsEvent ->
                    _notificationsRequestState.update { allowNotificationsEvent }
                }
        }

        // Demo lesson events replace the state unchanged, including any Closed or Sent value sent
        // by other code.
        coroutineScope.launch {
            eventsFlow
                .receiveDemoLessonStateAsFlow()
                .collectLatest { event ->
                    _demoLessonState.update { event }
                }
        }

        // Инициализируем стейт пользователем, который уже сохранён в репозитории
        userRepository.getUserSynchronized().let { user ->
            metrics.sendUserProfile(
                user?.id,
                user?.firstName ?: "Ученик",
                user?.lastName ?: "",
            )

            // Fills the user value before childStack is built, since childStack is declared after
            // init. The first Subjects child therefore already sees the stored user. The profile
            // sent to metrics just above uses a fallback first name and an empty last name when no
            // user is stored.
            _user.update {
                user.wrap()
            }
        }

        // Подписываемся на обновление данных о пользователе
        coroutineScope.launch {
            // debounce(400) drops any emission that is followed by another within 400 ms, so a
            // burst of updates produces one checkOnboarding call with the last user. collectLatest
            // cancels an unfinished check when a newer user arrives.
            userRepository.getUser()
                .debounce(400)
                .collectLatest { user ->
                    checkOnboarding(user)
                    // A premium wished for while signed out: payment starts once a user arrives. The
                    // flag is reset after that so it cannot start a second time.
                    if (user != null && wantedPremium) {
                        initPayment()
                        wantedPremium = false
                    }
                }
        }

        // This runs on every resume, not only the first one: the subscription is checked again
        // and cached on the user (settings follow the repository's flow above).
        lifecycle.doOnResume {
            checkSubscription()
        }
    }

    // Starts with only Subjects. The key names the saved stack, so the serialized Config entries
    // come back with it. handleBackButton lets the system back press pop entries.
    override val childStack = childStack(
        source = navigation,
        serializer = Config.serializer(),
        initialConfiguration = Config.Subjects,
        key = "DefaultChildStack",
        handleBackButton = true,
        childFactory = ::child
    )

    // Scratch values for the phone sign-in. name comes from SendName, phone from RequestCaptcha,
    // contentDisposition from the captcha response, and uuid from the OTP response. The later
    // steps send them, so each stays empty if its step was skipped.
    private var name = ""
    private var contentDisposition = ""
    private var phone = ""
    private var uuid = ""
    // Set to true when authorization starts, and back to false only by SettleWasAuth.
    private val _wasAuth = MutableStateFlow(false)
    override val wasAuth: StateFlow<Boolean> = _wasAuth

    // Writes null before the new type so the flow's value changes even when the same type arrives
    // twice, because a StateFlow ignores an assignment equal to its current value. A VK immediate
    // auth opens class selection for VK, and a phone immediate auth opens plain class selection.
    // Any other type, null included, starts the sheet at Idle.
    private suspend fun handleAuthEvent(type: AuthType?) {
        _authType.updateNullable { null }
        _authType.updateNullable { type }
        if (type is AuthType.ImmediateAuth.Vk) {
            onEvent(RootEvent.OpenClassSelectionForVk)
        } else if (type is AuthType.ImmediateAuth.Phone) {
            onEvent(RootEvent.OpenClassSelection)
        } else {
            onEvent(RootEvent.StartAuthorization)
        }
    }

    // Same null-then-value write as for authType, so the same sheet state sent twice still changes
    // the flow's value.
    private fun handleRedirectSheetState(state: RedirectSheetState?) {
        _redirectSheetState.updateNullable { null }
        _redirectSheetState.updateNullable { state }
    }

    // The sheet is closed first. With no user it shows NoUser around the requested state. With a
    // user, it opens only when trialStartDate.isNDaysLeft() is false; when that is true the sheet
    // stays Closed.
    private fun handleTrialSheetState(state: ContextSheetState) {
        _trialState.update { ContextSheetState.Closed }
        val user = user.value.value
        if (user == null) {
            _trialState.update { ContextSheetState.NoUser(state) }
        } else if (!user.trialStartDate.isNDaysLeft()) {
            _trialState.update { state }
        }
    }

    // Also the only place the user value follows the repository after init. The first settings
    // value is read on each call, so every user update while onboarding is unfinished replaces the
    // whole stack with Onboarding again.
    private suspend fun checkOnboarding(user: User?) {
        _user.update { user.wrap() }
        val state = settingsRepository.getSettings().first()
        if (!state.isOnboardingCompleted) {
            navigation.replaceAll(Config.Onboarding)
        }
    }

    // Replaces the stack with Subjects before saving the completed flag. It then asks for
    // notification permission, tagged as coming from onboarding.
    private suspend fun runOnboarding() {
        navigation.replaceAll(Config.Subjects)
        settingsRepository.updateSettings { it.copy(isOnboardingCompleted = true) }
        eventsFlow.sendNotificationRequestEvent(ContextSheetState.FromOnboarding)
    }

    // The about-school screen gets the live user Value and a callback that pops it off the stack.
    private fun aboutSchoolComponent(ctx: ComponentContext): AboutSchoolComponent =
        aboutSchoolComponentFactory.invoke(ctx, user, navigation::pop)

    // The slug is null when opened from the profile and set when opened from task selection.
    private fun bookmarksComponent(
        ctx: ComponentContext,
        config: Config.Bookmarks,
    ): BookmarksComponent =
        bookmarksComponentFactory.invoke(ctx, navigation::pop, config.slug)

    // Closes the sheet and clears the type and VK flag. Captcha, code state, cooldown, name and
    // phone keep their values.
    private fun cancelAuthorization() {
        _authType.updateNullable { null }
        _signState.update { SignState.Closed }
        isAuthFromVk = false
    }

    // A new check cancels the previous code job. The 100 ms delay means two calls inside that
    // window send only the last code. A success resets the code state, closes the sheet and logs
    // the user id. An error marks the code as wrong. Any other result type leaves the loading copy
    // in place.
    private fun checkAuthCode(code: String) {
        codeJob?.cancel()
        codeJob =
            coroutineScope.launch {
                delay(100)
                _codeState.updateNullable { it?.copy(true) }
                // Sends the uuid from the last successful OTP request, the class from SubmitClass
                // and the name from SendName.
                val result = userRepository.checkAuthCode(code, uuid, clazz, name)
                if (result is Result.Success) {
                    _codeState.updateNullable { CodeState() }
                    _signState.update { SignState.Closed }
                    metrics.onEvent(
                        MetricsEvent.AuthCompleted(
                            result.data.id,
                            MetricsEvent.Way.Phone
                        )
                    )
                }
                if (result is Result.Error) _codeState.updateNullable { CodeState(isError = true) }
            }
    }

    private fun finishAuth(onRedirect: (Boolean) -> Unit) {
        coroutineScope.launch {
            if (abTestParams.value.immediateTgRedirect == true) {
                // Classes 10 and 11 are the only values that pass true to the redirect callback;
                // any other class, including the default 0, passes false. A null or false flag
                // skips the redirect.
                onRedirect.invoke(clazz in 10..11)
            }
            // Runs whether or not the redirect was invoked, so finishing always closes the sign-in
            // sheet and clears the auth type.
            onEvent(RootEvent.CancelAuthorization)
        }
    }

    // Launched after a 100 ms delay and its result is discarded. With autoCache = true the
    // repository stores what it finds.
    private fun checkSubscription() {
        coroutineScope.launch {
            delay(100)
            userRepository.checkSubscription(autoCache = true)
        }
    }

    // childStack calls this for each new or restored entry. Object configs match by equality and
    // class configs by type. The when has no else branch, so each new Config subtype needs a
    // branch here.
    private fun child(config: Config, ctx: ComponentContext): RootComponent.Child =
        when (config) {
            Config.Subjects -> RootComponent.Child.Subjects(subjectsComponent(ctx))
            is Config.Train -> RootComponent.Child.Train(trainComponent(ctx, config))
            is Config.Stats -> RootComponent.Child.Stats(statsComponent(ctx, config))
            Config.Profile -> RootComponent.Child.Profile(profileComponent(ctx))
            is Config.Rating -> RootComponent.Child.Rating(ratingComponent(ctx, config))
            is Config.TasksSelection -> RootComponent.Child.TasksSelection(
                tasksSelectionComponent(ctx, config)
            )
            is Config.Onboarding -> RootComponent.Child.Onboarding(onboardingComponent(ctx))
            is Config.EgeTok -> RootComponent.Child.EgeTok(egeTokComponent(ctx, config))
            is Config.EgeTokAccount -> RootComponent.Child.EgeTokAccount(
                egeTokAccountComponent(ctx, config)
            )
            is Config.Landing -> RootComponent.Child.Landing(landingComponent(ctx, config))
            Config.Teams -> RootComponent.Child.Teams(teamsComponent(ctx))
            is Config.Minigames -> RootComponent.Child.Minigames(minigamesComponent(ctx, config))
            is Config.ProbnikStats -> RootComponent.Child.ProbnikStats(
                probnikStatsComponent(ctx, config)
            )
            is Config.PremiumPaywall -> RootComponent.Child.PremiumPaywall(
                premiumPaywallComponent(ctx, config)
            )
            Config.Streak -> RootComponent.Child.Streak(streakComponent(ctx))
            is Config.Bookmarks -> RootComponent.Child.Bookmarks(bookmarksComponent(ctx, config))
            Config.AboutSchool -> RootComponent.Child.AboutSchool(aboutSchoolComponent(ctx))
        }

    // Opening an item logs a watch event and pushes EgeTok with its id and offset. The random uuid
    // in EgeTok makes each push a new config, so pushNew always adds an entry even for the same
    // id.
    private fun egeTokAccountComponent(
        ctx: ComponentContext,
        config: Config.EgeTokAccount,
    ): EgeTokAccountComponent = egeTokAccountComponentFactory.invoke(
        ctx,
        navigation::pop,
        config.accountId,
        { id, offset ->
            metrics.onEvent(MetricsEvent.WatchTT(MetricsPage.AccountTT))
            navigation.pushNew(
                Config.EgeTok(egeTokId = id, egeTokOffset = offset)
            )
        },
        userFlow,
    )

    // Callbacks in order: back pops, and home replaces the stack with Subjects. The account
    // callback pushes EgeTokAccount. Minigames, landing and stats each replace the whole stack,
    // with a metrics event first for minigames and landing.
    private fun egeTokComponent(
        ctx: ComponentContext,
        config: Config.EgeTok,
    ): EgeTokComponent = egeTokComponentFactory.invoke(
        ctx,
        navigation::pop,
        {
            navigation.replaceAll(Config.Subjects)
        },
        config.subjectId,
        config.taskId,
        {
            navigation.pushNew(Config.EgeTokAccount(it))
        },
        {
            metrics.onEvent(MetricsEvent.OpenMiniGames(MetricsPage.EgeTok))
            navigation.replaceAll(Config.Minigames())
        },
        {
            metrics.onEvent(MetricsEvent.OpenLanding(MetricsPage.EgeTok, MetricsWay.TabBar))
            navigation.replaceAll(Config.Landing())
        },
        {
            navigation.replaceAll(Config.Stats())
        },
        config.egeTokId,
        config.egeTokOffset,
        userFlow
    )

    // Requests the course subscription link for every subject and opens it on success.
    private fun initPayment() {
        coroutineScope.launch {
            // The first argument is null, and the list holds the ids of all Slug entries in their
            // declaration order. A failed request opens nothing and is not retried.
            val result = userRepository.getCourseSubscriptionLink(
                null,
                Slug.entries.map { SubjectType.getId(it.toSubjectType()) },
            )
            if (result is Result.Success) {
                linkHandler.open(result.data)
            }
        }
    }

    // Main, minigames and stats replace the whole stack, tab-style. EgeTok is pushed, so back from
    // it returns to the landing screen.
    private fun landingComponent(
        componentContext: ComponentContext,
        config: Config.Landing,
    ): LandingComponent = landingComponentFactory(
        componentContext = componentContext,
        onNavigateToEgeTok = {
            metrics.onEvent(MetricsEvent.WatchTT(MetricsPage.Main))
            navigation.pushNew(Config.EgeTok())
        },
        onNavigateToMain = {
            navigation.replaceAll(Config.Subjects)
        },
        onNavigateToMinigames = {
            metrics.onEvent(MetricsEvent.OpenMiniGames(MetricsPage.Landing))
            navigation.replaceAll(Config.Minigames())
        },
        onNavigateToStats = {
            navigation.replaceAll(Config.Stats())
        },
        user = user,
        isStandalone = config.isStandalone,
        onBack = navigation::pop,
        page = config.page,
        initialPage = config.initialPage,
    )

    // Main, landing and stats replace the stack, while EgeTok, Streak and Profile are pushed above
    // minigames. pushNew does nothing if an equal config is already on top, so a second Profile or
    // Streak tap adds nothing.
    private fun minigamesComponent(
        componentContext: ComponentContext,
        config: Config.Minigames,
    ): MinigamesComponent = minigamesComponentFactory(
        componentContext = componentContext,
        isEmbedded = config.isEmbedded,
        initialFilter = config.initialFilter,
        initialGame = config.initialGame,
        onNavigateToEgeTok = {
            metrics.onEvent(MetricsEvent.WatchTT(MetricsPage.Main))
            navigation.pushNew(Config.EgeTok())
        },
        onNavigateToMain = {
            navigation.replaceAll(Config.Subjects)
        },
        onNavigateToLanding = {
            metrics.onEvent(MetricsEvent.OpenLanding(MetricsPage.MiniGamesPage,MetricsWay.TabBar))
            navigation.replaceAll(Config.Landing())
        },
        onNavigateToStats = {
            navigation.replaceAll(Config.Stats())
        },
        onOpenStrikeDetails = {
            metrics.onEvent(MetricsEvent.OpenStreakPage(MetricsPage.MiniGamesPage))
            navigation.pushNew(Config.Streak)
        },
        onOpenProfile = {
            navigation.pushNew(Config.Profile)
        },
        onBack = navigation::pop,
    )

    // runOnboarding suspends, so onFinish launches it in the root's scope. It runs there rather
    // than in the onboarding child's scope, which ends when the stack replaces that child.
    private fun onboardingComponent(componentContext: ComponentContext): OnboardingComponent =
        onboardingComponentFactory(
            componentContext = componentContext,
            onFinish = {
                coroutineScope.launch { this@DefaultRootComponent.runOnboarding() }
            },
        )

    // The navigation callback pops one entry, while onClose replaces the whole stack with a
    // default Landing.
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

    // Opens task selection for the Russian subject at page 2. Training replaces the current entry,
    // so back from training skips probnik stats and returns to the entry below it.
    private fun probnikStatsComponent(
        componentContext: ComponentContext,
        config: Config.ProbnikStats,
    ): ProbnikStatsComponent =
        probnikStatsComponentFactory(
            componentContext = componentContext,
            onOpenProbniksSelection = {
                val russian = SubjectType.RUSSIAN
                navigation.pushNew(
                    Config.TasksSelection(
                        id = SubjectType.getId(russian),
                        name = russian.subjectNameRu,
                        slug = Slug.ru_lang,
                        page = 2,
                    ),
                )
            },
            onBack = navigation::pop,
            user = user,
            onOpenTraining = { attemptId, probnikId ->
                navigation.replaceCurrent(
                    Config.Train(
                        taskNumberIds = null,
                        subjectId = probnikId,
                        isRandom = true,
                        enableSolvedTasks = false,
                        trialVariantId = attemptId,
                        selectedTopicIds = null,
                    ),
                )
            },
            initialFilter = config.initialFilter,
        )

    // Back pops the profile. Bookmarks are pushed with a null slug, and the paywall is pushed with
    // the Profile page and way strings.
    private fun profileComponent(componentContext: ComponentContext): ProfileComponent {
        return profileComponentFactory(
            componentContext,
            { navigation.pop() },
            {
                metrics.onEvent(MetricsEvent.SaveTask(MetricsPage.Profile))
                navigation.pushNew(Config.Bookmarks())
            },
            {
                navigation.pushNew(Config.PremiumPaywall(MetricsPage.Profile.page, MetricsWay.Profile.way))
            }
        )
    }

    // Back sends a trial sheet event tagged FromRating, then pops. handleTrialSheetState then
    // decides whether the sheet opens.
    private fun ratingComponent(
        componentContext: ComponentContext,
        config: Config.Rating
    ): RatingComponent {
        return ratingComponentFactory(
            componentContext,
            {
                eventsFlow.sendTrialEvent(ContextSheetState.FromRating)
                navigation.pop()
            },
            config.isForTeams
        )
    }

    // Needs RequestCaptcha first, which stores phone and contentDisposition. A success starts the
    // 60 s cooldown, opens the code input, hides the captcha and keeps the uuid for checkAuthCode.
    // An error marks the captcha as failed and asks for a new one, with wasError so the fresh
    // image still shows the error.
    private fun requestAuthCode(captcha: String) {
        codeJob?.cancel()
        codeJob = coroutineScope.launch {
            delay(timeMillis = 100L)

            // A new code can't be requested while the resend cooldown is running
            if (_authCodeCooldown.value.value != null) return@launch

            _captchaState.updateNullable { it?.copy(error = false, isLoading = true) }
            _codeState.updateNullable { null }

            metrics.onEvent(MetricsEvent.RequestCode)

            // Child coroutine, so the OTP request below does not wait for the phone to be saved.
            launch { metrics.savePhone(phone) }

            when (val response = userRepository.requestOtp(phone, captcha, contentDisposition)) {
                is Result.Success -> {
                    startCounting()
                    _codeState.updateNullable { CodeState() }
                    _captchaState.updateNullable { null }
                    uuid = response.data
                }

                is Result.Error -> {
                    _captchaState.updateNullable {
                        it?.copy(isLoading = false, error = true) ?: CaptchaState(error = true)
                    }
                    requestCaptcha(phone = phone, wasError = true)
                }

                else -> {

                }
            }
        }
    }

    // A null phone keeps the stored one, so a captcha refresh can omit it. The code input is
    // hidden and a loading captcha is shown before the request.
    private fun requestCaptcha(phone: String?, wasError: Boolean = false) {
        metrics.onEvent(MetricsEvent.ChangeCaptcha)
        this.phone = phone ?: this.phone

        coroutineScope.launch {
            delay(timeMillis = 100L)
            _codeState.updateNullable { null }
            _captchaState.updateNullable { CaptchaState(isLoading = true) }

            when (val response = userRepository.requestCaptcha(this@DefaultRootComponent.phone)) {
                is Result.Success -> {
                    contentDisposition = response.data.contentDisposition
                    // If the captcha state was cleared during the request, for example by
                    // CancelCaptcha, a success still leaves an error state with no image.
                    _captchaState.updateNullable {
                        it?.copy(isLoading = false, error = wasError, image = response.data.image)
                            ?: CaptchaState(error = true)
                    }
                }
                is Result.Error -> _captchaState.updateNullable {
                    it?.copy(isLoading = false, error = true) ?: CaptchaState(error = true)
                }
                else -> Unit
            }

            // Clears loading on whatever state is left. If the state is null it stays null.
            _captchaState.updateNullable { it?.copy(isLoading = false) }
        }
    }

    // One of two sendVkCode overloads. Kotlin picks between this VkCode version and the String
    // version by the static type of event.code at each call site.
    private fun sendVkCode(code: VkCode, onRedirect: (Boolean) -> Unit) {
        coroutineScope.launch {
            _isAuthLoading.update { true }

            val response = userRepository.sendVkCode(code, clazz)
            if (response is Result.Success) {
                launch { metrics.savePhone("") }
                metrics.onEvent(MetricsEvent.AuthCompleted(response.data.id, MetricsEvent.Way.Vk))
                _signState.update { SignState.Closed }
            }

            // Cleared whatever the result, so a failed code leaves the sheet open at its current
            // step with loading off.
            _isAuthLoading.update { false }
        }
    }

    // onRedirect is not used on this path; the redirect runs from the component itself.
    private fun sendVkCode(code: String, onRedirect: (Boolean) -> Unit) {
        coroutineScope.launch {
            _isAuthLoading.update { true }

            // The class from SubmitClass goes with the code. It is 0 if no class was submitted.
            val result = userRepository.sendVkCode(code = code, clazz = clazz)
            if (result is Result.Success) {
                val user = result.data
                // Stores an empty phone for this sign-in path, in a child coroutine, so the
                // metrics event and the Closed state do not wait for it.
                launch { metrics.savePhone("") }
                metrics.onEvent(
                    MetricsEvent.AuthCompleted(
                        userId = user.id,
                        way = MetricsEvent.Way.Vk,
                    ),
                )
                _signState.update { SignState.Closed }
            }

            _isAuthLoading.update { false }
        }
    }

    // Stores the name for the later code check and moves the sheet to the SignIn step.
    private fun setUsername(currentName: String) {
        name = currentName
        _signState.update { SignState.SignIn }
    }

    // Opens the sheet at its first step with no code input. wasAuth stays true until
    // SettleWasAuth.
    private fun startAuthorization() {
        _signState.update { SignState.Idle }
        _codeState.updateNullable { null }

        isAuthFromVk = false

        _wasAuth.update { true }
    }

    // Counts down the 60-second cooldown before a new code may be requested
    private fun startCounting() {
        coroutineScope.launch {
            // Example: the cooldown reads 60, then 59 one second later, down to 1. It becomes null
            // after the 60th second, and requestAuthCode returns early during all of it.
            for (i in 0 until 60) {
                _authCodeCooldown.value = (60 - i).wrap()
                delay(1000L)
            }
            _authCodeCooldown.updateNullable { null }
        }
    }

    // Back sends a trial event, then pops. Rating is pushed after a notification request. Quick
    // training replaces stats with a one-task Train: random, solved tasks off, no trial variant or
    // topics. Training and tab actions replace the whole stack, except that training also signals
    // the subjects scaffold first. Probnik stats replace the current entry. Self stats push a
    // standalone Stats.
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

                navigation.pushNew(Config.Rating(isForTeams = isNotificationAsked))
            },
            userId = config.userId,
            teamId = config.teamId,
            teamStats = config.teamStats,
            onOpenTok = {
                metrics.onEvent(MetricsEvent.WatchTT(MetricsPage.Stats))
                navigation.pushNew(Config.EgeTok())
            },
            startTraining = { openTeams ->
                openSubjectsScaffoldChannel.trySend(Unit)
                navigation.replaceAll(Config.Subjects)
            },
            onOpenMiniGames = {
                metrics.onEvent(MetricsEvent.OpenMiniGames(MetricsPage.Stats))
                navigation.replaceAll(Config.Minigames())
            },
            onOpenLanding = {
                metrics.onEvent(
                    MetricsEvent.OpenLanding(
                        page = MetricsPage.Stats,
                        way = MetricsWay.TabBar,
                    ),
                )
                navigation.replaceAll(Config.Landing())
            },
            startQuickTraining = { subjectId, taskId ->
                navigation.replaceCurrent(
                    Config.Train(
                        listOf(taskId),
                        subjectId,
                        true,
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
     * Builds the streak child. Back pops one entry. Opening subjects always asks the subjects
     * screen to open its scaffold, then the whole stack is replaced by Subjects.
     */
    private fun streakComponent(componentContext: ComponentContext): StreakComponent =
        streakComponentFactory(
            componentContext = componentContext,
            onBack = navigation::pop,
            user = user,
            onWantToTrain = {
                openSubjectsScaffoldChannel.trySend(Unit)
                navigation.replaceAll(Config.Subjects)
            }
        )

    // Gets the shared auth-loading flag and the scaffold channel as a flow. Stats are pushed after
    // a notification request tagged Statistics. Train by wave pushes a random Train for the chosen
    // subject, with solved tasks off.
    private fun subjectsComponent(componentContext: ComponentContext): SubjectsComponent = subjectsComponentFactory(
        componentContext = componentContext,
        isAuthLoading = _isAuthLoading,
        onOpenStats = {
            eventsFlow.sendNotificationRequestEvent(ContextSheetState.Statistics)
            navigation.pushNew(Config.Stats())
        },
        onOpenProfile = {
            navigation.pushNew(Config.Profile)
        },
        openTasksSelection = {
            navigation.pushNew(
                Config.TasksSelection(
                    id = it.id,
                    name = it.name,
                    slug = it.slug
                )
            )
        },
        onOpenTrainByWave = {
            navigation.pushNew(
                Config.Train(
                    taskNumberIds = null,
                    subjectId = it.id,
                    isRandom = true,
                    enableSolvedTasks = false,
                    trialVariantId = null,
                    selectedTopicIds = null
                )
            )
        },
        onNavigateToEgeTok = {
            metrics.onEvent(MetricsEvent.WatchTT(MetricsPage.Main))
            navigation.pushNew(Config.EgeTok())
        },
        onNavigateToLanding = {
            metrics.onEvent(MetricsEvent.OpenLanding(page = MetricsPage.Main, way = MetricsWay.TabBar))
            navigation.replaceAll(Config.Landing())
        },
        onNavigateToMinigames = {
            metrics.onEvent(MetricsEvent.OpenMiniGames(MetricsPage.Main))
            navigation.replaceAll(Config.Minigames())
        },
        onOpenStrikeDetails = {
            metrics.onEvent(MetricsEvent.OpenStreakPage(page = MetricsPage.Main))
            navigation.pushNew(Config.Streak)
        },
        onOpenAboutSchool = {
            navigation.pushNew(Config.AboutSchool)
        },
        openSubjectsScaffoldFlow = openSubjectsScaffoldChannel.receiveAsFlow()
    )

    // The subject model takes the config's id, name and slug plus two further positional arguments
    // of 0. onSubjectSelected destructures six values in order and replaces the current entry with
    // Train, so back from training skips the selection screen. Minigames are pushed with
    // isEmbedded false and the slug name as filter.
    private fun tasksSelectionComponent(
        componentContext: ComponentContext,
        config: Config.TasksSelection,
    ): TaskSelectionComponent = tasksSelectionComponentFactory.invoke(
        componentContext = componentContext,
        selectedSubject = SubjectModel(
            id = config.id,
            name = config.name,
            slug = config.slug,
            0,
            0
        ),
        initialPage = config.page,
        onGoBack = navigation::pop,
        onSubjectSelected = { (taskNumberIds, subjectId, isRandom, enableSolvedTasks, trialVariantId, selectedTopicIds) ->
            navigation.replaceCurrent(
                Config.Train(
                    taskNumberIds = taskNumberIds,
                    subjectId = subjectId,
                    isRandom = isRandom,
                    enableSolvedTasks = enableSolvedTasks,
                    trialVariantId = trialVariantId,
                    selectedTopicIds = selectedTopicIds
                )
            )
        },
        onOpenMinigames = { slug, origin ->
            metrics.onEvent(MetricsEvent.OpenMiniGames(MetricsPage.TaskSelection))
            navigation.pushNew(
                Config.Minigames(
                    false,
                    slug?.name,
                    origin
                )
            )
        },
        onOpenBookmarks = {
            metrics.onEvent(MetricsEvent.OpenSavedTasks(MetricsPage.TaskSelection))
            navigation.pushNew(
                Config.Bookmarks(slug = it)
            )
        },
        onOpenProbnikStats = {
            navigation.pushNew(
                Config.ProbnikStats(initialFilter = it)
            )
        }
    )

    // Rating is pushed with isForTeams true. Stats get the team id, the stats pair and the user id
    // as positional arguments, in Stats' field order.
    private fun teamsComponent(
        componentContext: ComponentContext,
    ): TeamsComponent = teamsComponentFactory(
        componentContext = componentContext,
        // Teams know the user by its info model: id, avatar and name.
        user = user.map { Nullable(it.value?.run { UserInfoModel(id, avatar, firstName, lastName, "") }) },
        onOpenRating = {
            navigation.pushNew(Config.Rating(isForTeams = true))
        },
        onOpenStats = { teamId, teamStats, userId ->
            navigation.pushNew(
                Config.Stats(
                    teamId,
                    teamStats,
                    userId
                )
            )
        },
        onBack = navigation::pop,
    )

    // Back sends both a trial event and a notification request tagged FromTraining before popping.
    // EgeTok is pushed with index as subjectId and the task's id as taskId. The paywall gets the
    // page and way strings.
    private fun trainComponent(
        componentContext: ComponentContext,
        config: Config.Train
    ): TrainComponent = trainComponentFactory(
        componentContext = componentContext,
        taskSelectionParams = TaskSelectionParams(
            taskNumberIds = config.taskNumberIds,
            subjectId = config.subjectId,
            isRandom = config.isRandom,
            enableSolvedTasks = config.enableSolvedTasks,
            trialVariantId = config.trialVariantId,
            selectedTopicIds = config.selectedTopicIds
        ),
        goBack = {
            eventsFlow.sendTrialEvent(ContextSheetState.FromTraining)
            eventsFlow.sendNotificationRequestEvent(ContextSheetState.FromTraining)
            navigation.pop()
        },
        onOpenEgeTok = { task, index ->
            metrics.onEvent(MetricsEvent.WatchTT(MetricsPage.Training))
            navigation.pushNew(Config.EgeTok(index, task.id))
        },
        onOpenPremiumPayWall = { way, page ->
            navigation.pushNew(Config.PremiumPaywall(page.page, way.way))
        },
        onOpenAboutSchool = {
            navigation.pushNew(Config.AboutSchool)
        },
    )

    // Replaces the whole parameter set. Only finishAuth reads it, on its next call.
    override fun injectAbTestParams(params: ABTestParams) {
        abTestParams.value = params
    }

    // The only public entry for UI events. Every branch either updates a state flow at once or
    // launches its work in the component's coroutine scope.
    override fun onEvent(event: RootEvent) {
        when (event) {
            // Signed out: the wish is remembered and an auth event is sent. The user collector in
            // init then starts payment once a user arrives and clears the flag. Signed in: payment
            // starts at once.
            RootEvent.WantPremium -> {
                if (user.value.value == null) {
                    wantedPremium = true
                    eventsFlow.sendAuthEvent(AuthType.SubjectsPage)
                }
                else {
                    initPayment()
                }
            }
            // Uses the Main page string and the literal way "deeplink" to tag where the paywall
            // was opened from.
            RootEvent.OpenPremiumPaywall -> {
                navigation.pushNew(Config.PremiumPaywall(MetricsPage.Main.page, "deeplink"))
            }
            RootEvent.StartAuthorization -> {
                startAuthorization()
            }

            RootEvent.CancelAuthorization -> {
                cancelAuthorization()
            }

            // Phone path: the class submitted next leads to name entry.
            RootEvent.OpenClassSelection -> {
                _signState.update { SignState.ClassSelection }
                isAuthFromVk = false
            }
            // VK path: the class submitted next leads to authFromVk after a short delay.
            RootEvent.OpenClassSelectionForVk -> {
                _signState.update { SignState.ClassSelection }
                isAuthFromVk = true
            }

            is RootEvent.SubmitClass -> {
                // The class is stored before branching, so it is set on both paths. On the VK
                // path, the 600 ms delay can be cancelled by a newer SubmitClass through vkJob.
                vkJob?.cancel()
                vkJob = coroutineScope.launch {
                    clazz = event.clazz
                    if (!isAuthFromVk) {
                        _signState.update { SignState.EnterName }
                    } else {
                        delay(timeMillis = 600)
                        event.authFromVk()
                    }
                }
            }

            is RootEvent.SendVkCode -> {
                // Which sendVkCode overload runs depends on the static type of event.code.
                sendVkCode(code = event.code, onRedirect = event.onRedirect)
            }
            RootEvent.WantSignIn -> {
                // Logs phone as the chosen way and jumps straight to SignIn, skipping class
                // selection and name entry. clazz and name keep any earlier values.
                metrics.onEvent(MetricsEvent.ChooseAuthWay(MetricsEvent.Way.Phone))
                _signState.update { SignState.SignIn }
            }
            is RootEvent.CheckCode -> {
                // Starts the code check. It cancels any pending code request or check still
                // running on codeJob.
                checkAuthCode(event.code)
            }
            is RootEvent.SendName -> {
                setUsername(event.name)
            }
            is RootEvent.RequestAuthCode -> {
                // The captcha text typed by the user goes into the OTP request together with the
                // stored phone.
                requestAuthCode(event.captcha)
            }
            is RootEvent.FinishAuth -> {
                finishAuth(onRedirect = event.onRedirect)
            }

            RootEvent.CloseTrialSheet -> {
                // Closes the trial sheet directly, without going through handleTrialSheetState.
                _trialState.update { ContextSheetState.Closed }
            }

            is RootEvent.CloseRedirectSheet -> {
                // The sheet closes at once. The clicked flag is saved in settings only when the
                // user followed the redirect.
                _redirectSheetState.updateNullable { null }
                if (event.isRedirected) {
                    coroutineScope.launch {
                        settingsRepository.updateSettings { it.copy(isRedirectsClicked = true) }
                    }
                }
            }

            is RootEvent.SendVkCodeOneTap -> {
                // Same routing as SendVkCode; the overload is chosen by this event's code type.
                sendVkCode(code = event.code, onRedirect = event.onRedirect)
            }

            is RootEvent.RequestCaptcha -> {
                // A null phone keeps the phone stored from an earlier request.
                requestCaptcha(event.phone)
            }
            RootEvent.CancelCaptcha -> {
                // Hides the captcha. A captcha request still in flight then ends in the error
                // state described in requestCaptcha.
                _captchaState.updateNullable { null }
            }

            RootEvent.CancelNotificationsRequest -> {
                // Closes the notification request sheet directly.
                _notificationsRequestState.update { ContextSheetState.Closed }
            }

            RootEvent.CloseDemoLessonSheet -> {
                // Closes the demo lesson sheet. A later demo lesson event from eventsFlow can
                // reopen it.
                _demoLessonState.update { DemoLessonState.Closed }
            }

            is RootEvent.SendTrialInfo -> {
                // The form is sent with the demo lesson state current at send time, and the
                // metrics event reads the state again after the request returns. On failure the
                // state is unchanged, so the form stays open.
                coroutineScope.launch {
                    _isDemoLessonSending.update { true }
                    val result = userRepository.sendTrialInfo(
                        event.phone,
                        event.name,
                        demoLessonState.value
                    )
                    if (result is Result.Success) {
                        metrics.onEvent(MetricsEvent.OnSendFormFreeLesson(demoLessonState.value))
                        _demoLessonState.update { DemoLessonState.Sent }
                    }
                    _isDemoLessonSending.update { false }
                }
            }
            RootEvent.OpenStats -> {
                // Config.Stats() with all defaults equals any default Stats entry. If one is in
                // the stack it moves to the top; otherwise a new one is pushed.
                navigation.bringToFront(Config.Stats())
            }

            // Clears the flag set by startAuthorization.
            RootEvent.SettleWasAuth -> _wasAuth.update { false }
        }
    }

    // Every entry is serialized with the stack, so each field must stay serializable. Decompose
    // needs equal configs to stand for the same screen, so data class equality decides when
    // entries count as duplicates.
    @Serializable
    sealed interface Config {

        @Serializable
        data object Subjects : Config

        @Serializable
        data object Profile : Config

        @Serializable
        data object Streak : Config

        @Serializable
        data object Teams : Config

        @Serializable
        data object AboutSchool : Config

        /**
         * Null opens bookmarks without a subject filter, as the profile does.
         */
        @Serializable
        data class Bookmarks(val slug: Slug? = null) : Config

        /**
         * The random uuid makes two EgeTok configs with the same ids unequal, so repeated pushes
         * each add their own entry.
         */
        @Serializable
        data class EgeTok(
            val subjectId: Int? = null,
            val taskId: Int? = null,
            val egeTokId: Int? = null,
            val egeTokOffset: Int? = null,
            val uuid: Int = Random.nextInt()
        ) : Config

        /**
         * The random uuid lets the same account be pushed again on top of itself.
         */
        @Serializable
        data class EgeTokAccount(val accountId: Int, val uuid: Int = Random.nextInt()) : Config

        /**
         * Embedded by default. Only task selection pushes it with isEmbedded false and a filter
         * taken from the slug name.
         */
        @Serializable data class Minigames(
            val isEmbedded: Boolean = true,
            val initialFilter: String? = null,
            val initialGame: String? = null,
        ) : Config
        /**
         * Object config, so replaceAll(Onboarding) always yields one identical entry however often
         * checkOnboarding runs.
         */
        @Serializable data object Onboarding : Config
        /**
         * The defaults, which every tab-style replaceAll uses, give a non-standalone landing on
         * the Landing metrics page, starting at page 0.
         */
        @Serializable data class Landing(
            val isStandalone: Boolean = false,
            val page: String = MetricsPage.Landing.page,
            val initialPage: Int = 0,
        ) : Config
        /**
         * Both fields are plain strings taken from MetricsPage.page and MetricsWay.way, or the
         * literal "deeplink".
         */
        @Serializable data class PremiumPaywall(val page: String, val way: String) : Config

        /**
         * All defaults give the user's own stats. Team stats carry a team id, a stats pair and a
         * user id, and standalone stats are pushed from stats itself.
         */
        @Serializable
        data class Stats(
            val teamId: Int? = null,
            val teamStats: Pair<Int, Int>? = null,
            val userId: Int? = null,
            val isStandalone: Boolean = false,
        ) : Config
        /**
         * A null filter opens all probnik stats, as the stats screen does. Task selection passes
         * its slug.
         */
        @Serializable
        data class ProbnikStats(val initialFilter: Slug? = null) : Config
        /**
         * Teams always pass true. Stats pass their notification-asked flag.
         */
        @Serializable
        data class Rating(val isForTeams: Boolean) : Config

        /**
         * Page 0 by default. The probnik stats screen opens page 2 for Russian.
         */
        @Serializable
        data class TasksSelection(
            val id: Int,
            val name: String,
            val slug: Slug,
            val page: Int = 0,
        ) : Config

        /**
         * Copied field by field into TaskSelectionParams in trainComponent. A change here needs
         * the same change there and in every place that builds a Train.
         */
        @Serializable
        data class Train(
            val taskNumberIds: List<Int>?,
            val subjectId: Int,
            val isRandom: Boolean,
            val enableSolvedTasks: Boolean,
            val trialVariantId: Int?,
            val selectedTopicIds: List<Int>?,
        ) : Config
    }
}
