/*
 * Backs the landing screen as a Decompose component: each piece of screen state lives in a private
 * MutableValue and is exposed read-only as a Value. The init block fills most of them from
 * repository and metrics flows collected in coroutineScope, and refreshes course subscription info
 * on each resume. onEvent is the single entry point for user actions, running navigation
 * callbacks, payment-link and trial-form requests, and pay sheet visibility. The
 * needToOpenPaySheetAfterLogin flag links a pay click made while logged out to the user
 * subscription, so the sheet opens after login.
 */
package ru.bradenix.trainer.feature_landing.presentation

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.update
import com.arkivanov.essenty.lifecycle.Lifecycle
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.bradenix.trainer.coredomain.AuthType
import ru.bradenix.trainer.coredomain.DomainLinkHandler
import ru.bradenix.trainer.coredomain.EventsFlow
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coredomain.MetricsPage
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coredomain.SubjectModel
import ru.bradenix.trainer.coredomain.SubjectsProvider
import ru.bradenix.trainer.coredomain.getOrNull
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.coreui.extension.coroutineScope
import ru.bradenix.trainer.feature_landing.domain.LandingRepository
import ru.bradenix.trainer.feature_landing.domain.LessonSelectionModel
import ru.bradenix.trainer.featuresettings.domain.SettingsRepository
import ru.bradenix.trainer.featureuser.domain.model.SubscriptionInfo
import ru.bradenix.trainer.featureuser.domain.model.User
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository

/**
 * The Factory below takes only the per-screen arguments; the repositories, subjects provider,
 * events flow, metrics and link handler are not among its parameters.
 */
class DefaultLandingComponent(
    componentContext: ComponentContext,
    private val onNavigateToEgeTok: () -> Unit,
    private val onNavigateToMain: () -> Unit,
    private val onNavigateToMinigames: () -> Unit,
    private val onNavigateToStats: () -> Unit,
    override val user: Value<Nullable<User>>,
    override val isStandalone: Boolean,
    override val initialPage: Int,
    private val onBack: () -> Unit,
    private val page: String,
    private val userRepository: UserRepository,
    subjectsProvider: SubjectsProvider,
    private val landingRepository: LandingRepository,
    private val settingsRepository: SettingsRepository,
    private val eventsFlow: EventsFlow,
    private val metrics: Metrics,
    private val linkHandler: DomainLinkHandler,
) : LandingComponent, ComponentContext by componentContext {

    /**
     * Set only by OnInitialPayClick when there is no user, and cleared by the user subscription in
     * init once a non-null user arrives and the sheet has been opened.
     */
    private var needToOpenPaySheetAfterLogin = false

    /**
     * Read from the current user on every access, so it is false both when no one is logged in and
     * when isPremium is not true.
     */
    override val isPremium: Boolean get() = user.value.value?.isPremium == true

    /**
     * Built once from the page string and reused as the page in premium-button metrics.
     */
    override val metricsPage: MetricsPage = MetricsPage.Custom(page)
    /**
     * Becomes true only after a successful payment link request, and every TogglePaySheet resets
     * it to false.
     */
    private val _shouldShowSuccessPayment = MutableValue(false)
    override val shouldShowSuccessPayment: Value<Boolean> = _shouldShowSuccessPayment

    private val _phone = MutableValue("")
    override val phone: Value<String> = _phone

    /**
     * Cleared on each initial pay click and changed by ToggleSubjectSelection; its subject ids are
     * sent with the payment link request.
     */
    private val _selectedSubjects = MutableValue<List<SubjectModel>>(emptyList())
    override val selectedSubjects: Value<List<SubjectModel>> = _selectedSubjects


    private val _allSubjects = MutableValue<List<SubjectModel>>(emptyList())
    override val allSubjects: Value<List<SubjectModel>> = _allSubjects

    private val _subscriptionCost = MutableValue(0)
    override val subscriptionCost: Value<Int> = _subscriptionCost

    private val _isTrialInfoSending = MutableValue(false)
    override val isTrialInfoSending: Value<Boolean> = _isTrialInfoSending

    private val _showPaySheet = MutableValue(false)
    override val showPaySheet: Value<Boolean> = _showPaySheet

    private val _daysLeft = MutableValue(0)
    override val daysLeft: Value<Int> = _daysLeft

    private val _lessonSelections = MutableValue(emptyList<LessonSelectionModel>())
    override val lessonSelections: Value<List<LessonSelectionModel>> = _lessonSelections

    private val _courseSubscriptionInfo =
        MutableValue(SubscriptionInfo.Empty)
    override val courseSubscriptionInfo: Value<SubscriptionInfo> = _courseSubscriptionInfo

    init {
        // Opens the pay sheet once the user has logged in after tapping pay
        user.subscribe { u ->
            if (u.value != null && needToOpenPaySheetAfterLogin) {
                onEvent(LandingEvent.TogglePaySheet(true))
                needToOpenPaySheetAfterLogin = false
            }
        }

        // Runs once per component instance, because the init block runs once per instance.
        coroutineScope.launch {
            landingRepository.registerOpen()
        }
        // Each emission from these collected flows replaces the whole stored value, and collection
        // lasts as long as coroutineScope.
        landingRepository.daysLeft()
            .onEach { days -> _daysLeft.update { days } }
            .launchIn(coroutineScope)

        subjectsProvider.subjects()
            .onEach { subjects -> _allSubjects.update { subjects } }
            .launchIn(coroutineScope)

        // A null phone is stored as an empty string, so phone never holds null.
        metrics.getPhone()
            .onEach { phone -> _phone.update { phone ?: "" } }
            .launchIn(coroutineScope)

        landingRepository.getLessonSelection()
            .onEach { lessons -> _lessonSelections.update { lessons } }
            .launchIn(coroutineScope)

        var isOneTime = false

        // onResume fires on every resume, including the first, so the course subscription is
        // checked again each time the screen comes back.
        lifecycle.subscribe(object : Lifecycle.Callbacks {
            override fun onResume() {
                if (isOneTime) lifecycle.unsubscribe(this)
                // A failed or empty check resets the course info to SubscriptionInfo.Empty rather
                // than keeping the previous value.
                coroutineScope.launch {
                    val result = userRepository.checkCourseSubscription().getOrNull()
                        ?.data ?: SubscriptionInfo.Empty
                    _courseSubscriptionInfo.update { result }
                }
            }

            override fun onCreate() = Unit
            override fun onStop() = Unit
            override fun onPause() = Unit
            override fun onDestroy() = Unit
            override fun onStart() = Unit
        })
    }

    override fun onEvent(event: LandingEvent) {
        when (event) {
            LandingEvent.NavigateToEgeTok -> onNavigateToEgeTok()
            LandingEvent.NavigateToMain -> onNavigateToMain()

            is LandingEvent.SendTrialInfo -> coroutineScope.launch {
                _isTrialInfoSending.update { true }
                val result = userRepository.sendTrialInfo(
                    phone = event.phone,
                    name = event.name,
                    demoLessonState = event.demoLessonState
                )
                if (result is Result.Success) {
                    event.onSuccess()
                    metrics.onEvent(
                        MetricsEvent.OnSendFormFreeLesson(event.demoLessonState)
                    )
                }
                _isTrialInfoSending.update { false }
            }

            LandingEvent.NavigateToMinigames -> onNavigateToMinigames()

            is LandingEvent.OnInitialPayClick -> {
                // Clears any earlier selection so every pay flow starts with no subjects chosen.
                _selectedSubjects.update { emptyList() }
                // When logged out, the sheet is not shown now. Auth is requested, and the user
                // subscription in init opens it through TogglePaySheet(true) once a user appears.
                if (user.value.value == null) {
                    needToOpenPaySheetAfterLogin = true
                    eventsFlow.sendAuthEvent(AuthType.Landing)
                } else {
                    _showPaySheet.update { true }
                }
            }

            is LandingEvent.TogglePaySheet -> {
                // Clearing the success flag here keeps a reopened sheet from showing an earlier
                // successful payment.
                _showPaySheet.update { event.targetVisibility }
                _shouldShowSuccessPayment.update { false }
            }

            is LandingEvent.ToggleSubjectSelection -> {
                // Membership uses SubjectModel equality. With [A], toggling A gives [] and
                // toggling B gives [A, B]; list minus removes only the first matching element.
                if (selectedSubjects.value.contains(event.subject)) {
                    _selectedSubjects.update { subjects -> subjects - event.subject }
                } else {
                    _selectedSubjects.update { subjects -> subjects + event.subject }
                }
            }

            is LandingEvent.GetPaymentLink -> {
                coroutineScope.launch {
                    // Every "+7" is replaced, so "+79991234567" is sent as "89991234567".
                    val phone = event.phone.replace("+7", "8")
                    val selectedSubjects = selectedSubjects.value.map { it.id }
                    val linkResult = userRepository.getCourseSubscriptionLink(phone, selectedSubjects)
                    // Success both marks the payment as shown and passes the link to onComplete;
                    // Error passes null. onComplete is called only for these two outcomes.
                    if (linkResult is Result.Success) {
                        _shouldShowSuccessPayment.update { true }
                        event.onComplete(linkResult.data)
                    }
                    if (linkResult is Result.Error) {
                        event.onComplete(null)
                    }
                }
            }

            is LandingEvent.OnPremiumBuyClick -> {
                // Logged before the login check, so clicks are counted for logged-out users too.
                metrics.onEvent(MetricsEvent.ClickBuyButton.Premium(metricsPage))
                val user = user.value.value
                // Unlike the initial pay click, no flag is set here, so after login the user must
                // click again to get the link.
                if (user == null) {
                    eventsFlow.sendAuthEvent(AuthType.Landing)
                } else {
                    coroutineScope.launch {
                        // Only a successful result is opened through linkHandler; any other result
                        // ends silently.
                        val result = userRepository.getSubscriptionLink()
                        if (result is Result.Success) {
                            linkHandler.open(result.data)
                        }
                    }
                }
            }

            LandingEvent.NavigateToStats -> onNavigateToStats()

            is LandingEvent.OnBack -> onBack()
        }
    }

    /**
     * Builds the component from per-screen navigation callbacks, user, page and display settings.
     */
    interface Factory {
        operator fun invoke(
            componentContext: ComponentContext,
            onNavigateToEgeTok: () -> Unit,
            onNavigateToMain: () -> Unit,
            onNavigateToMinigames: () -> Unit,
            onNavigateToStats: () -> Unit,
            user: Value<Nullable<User>>,
            isStandalone: Boolean,
            onBack: () -> Unit,
            page: String,
            initialPage: Int
        ): DefaultLandingComponent
    }
}
