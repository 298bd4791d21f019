package ru.bradenix.trainer.featureroot

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.bringToFront
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.router.stack.pushNew
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.bradenix.trainer.coredomain.AuthType
import ru.bradenix.trainer.coredomain.ContextSheetState
import ru.bradenix.trainer.coredomain.DemoLessonState
import ru.bradenix.trainer.coredomain.EventsFlow
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coredomain.MetricsPage
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coredomain.TaskSelectionParams
import ru.bradenix.trainer.coreui.extension.getCoroutineScope
import ru.bradenix.trainer.coreui.extension.updateNullable
import ru.bradenix.trainer.coreui.helper.ABTestParams
import ru.bradenix.trainer.featuresettings.domain.SettingsRepository
import ru.bradenix.trainer.featuretrain.presentation.DefaultTrainComponent
import ru.bradenix.trainer.featuretrain.presentation.TrainComponent
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository

class DefaultRootComponent(
    componentContext: ComponentContext,
) : RootComponent, ComponentContext by componentContext {

    private val trainComponentFactory: DefaultTrainComponent.Factory
    private val settingsRepository: SettingsRepository
    override val metrics: Metrics

    private val eventsFlow: EventsFlow

    private val abTestParams: MutableValue<ABTestParams>
    private val navigation: StackNavigation<Config>

    private val _demoLessonState: MutableValue<DemoLessonState>
    override val demoLessonState: Value<DemoLessonState>

    private val _isDemoLessonSending: MutableValue<Boolean>
    override val isDemoLessonSending: Value<Boolean>

    private var name: String? = null
    private val userRepository: UserRepository

    private var isAuthFromVk = false

    private var wantedPremium = false

    private var vkJob: Job? = null

    private var phone: String? = null
    private var clazz = 0

    /**
     * Builds the training screen from a Train config, copying its selection fields into
     * TaskSelectionParams and wiring child callbacks to root navigation.
     */
    private fun trainComponent(
        componentContext: ComponentContext,
        config: Config.Train
    ): TrainComponent = trainComponentFactory(
        componentContext = componentContext,
        params = TaskSelectionParams(
            taskNumberIds = config.taskNumberIds,
            subjectId = config.subjectId,
            isRandom = config.isRandom,
            enableSolvedTasks = config.enableSolvedTasks,
            trialVariantId = config.trialVariantId,
            selectedTopicIds = config.selectedTopicIds
        ),
        onShouldCloseAfterTrial = {
            eventsFlow.sendTrialEvent(ContextSheetState.FromTraining)
            eventsFlow.sendNotificationRequestEvent(ContextSheetState.FromTraining)
            navigation.pop()
        },
        onOpenEgeToksAtLesson = { task, index ->
            metrics.onEvent(MetricsEvent.WatchTT(MetricsPage.Training))
            navigation.pushNew(Config.EgeTok(index, task.id))
        },
        onOpenPremiumPaywall = { way, page ->
            navigation.pushNew(Config.PremiumPaywall(page.page, way.way))
        },
        onOpenAboutSchool = {
            navigation.pushNew(Config.AboutSchool)
        },
    )

    override fun injectAbTestParams(params: ABTestParams) {
        abTestParams.value = params
    }

    override fun onEvent(event: RootEvent) {
        when (event) {
            RootEvent.WantPremium -> {
                // Without a signed-in user, payment cannot start. The wish is remembered in
                // wantedPremium and authorization is requested instead.
                if (user.value.value == null) {
                    wantedPremium = true
                    eventsFlow.sendAuthEvent(AuthType.SubjectsPage)
                }
                else {
                    initPayment()
                }
            }
            RootEvent.OpenPremiumPaywall -> {
                // Paywalls opened this way are always attributed to the main page with the fixed
                // way label "deeplink".
                navigation.pushNew(Config.PremiumPaywall(MetricsPage.Main.page, "deeplink"))
            }
            RootEvent.StartAuthorization -> {
                startAuthorization()
            }

            RootEvent.CancelAuthorization -> {
                cancelAuthorization()
            }

            RootEvent.OpenClassSelection -> {
                _signState.update { OpenClassSelectionState() }
                // isAuthFromVk decides which branch SubmitClass takes, so it must be set whenever
                // class selection opens.
                isAuthFromVk = false
            }
            RootEvent.OpenClassSelectionForVk -> {
                _signState.update { OpenClassSelectionForVkState() }
                isAuthFromVk = true
            }

            is RootEvent.SubmitClass -> {
                // Cancelling the previous job first means only the latest class submission runs. A
                // VK callback still waiting in the 600 ms delay is dropped when a new class
                // arrives, so authFromVk never fires twice.
                vkJob?.cancel()
                vkJob = getCoroutineScope().launch {
                    // The class is stored before branching, so both the phone path and the VK path
                    // later read the same value.
                    clazz = event.clazz
                    if (!isAuthFromVk) {
                        _signState.update { SubmitClassState() }
                    } else {
                        // The VK path waits 600 ms before calling back instead of updating the
                        // sign state, as the phone path does.
                        delay(timeMillis = 600)
                        event.authFromVk()
                    }
                }
            }

            is RootEvent.SendVkCode -> {
                sendVkCode(code = event.code, onRedirect = event.onRedirect)
            }
            RootEvent.WantSignIn -> {
                metrics.onEvent(MetricsEvent.ChooseAuthWay(MetricsEvent.Way.Phone))
                _signState.update { WantSignInState() }
            }
            is RootEvent.CheckCode -> {
                checkAuthCode(event.code)
            }
            is RootEvent.SendName -> {
                setUsername(event.name)
            }
            is RootEvent.RequestAuthCode -> {
                requestAuthCode(event.captcha)
            }
            is RootEvent.FinishAuth -> {
                finishAuth(onRedirect = event.onRedirect)
            }

            RootEvent.CloseTrialSheet -> {
                _trialState.update { CloseTrialSheetState() }
            }

            is RootEvent.CloseRedirectSheet -> {
                // The redirect sheet is always cleared. The settings change is saved only when the
                // user was actually redirected.
                _redirectSheetState.updateNullable { null }
                if (event.isRedirected) {
                    getCoroutineScope().launch {
                        settingsRepository.updateSettings { RedirectSettingsUpdate() }
                    }
                }
            }

            is RootEvent.SendVkCodeOneTap -> {
                sendVkCode(code = event.code, onRedirect = event.onRedirect)
            }

            is RootEvent.RequestCaptcha -> {
                requestCaptcha(event.phone)
            }
            RootEvent.CancelCaptcha -> {
                _captchaState.updateNullable { null }
            }

            RootEvent.CancelNotificationsRequest -> {
                _notificationsRequestState.update { CancelNotificationsRequestState() }
            }

            RootEvent.CloseDemoLessonSheet -> {
                _demoLessonState.update { CloseDemoLessonSheetState() }
            }

            is RootEvent.SendTrialInfo -> {
                getCoroutineScope().launch {
                    _isDemoLessonSending.update { true }
                    val result = userRepository.sendTrialInfo(
                        event.phone,
                        event.name,
                        demoLessonState.value
                    )
                    if (result is Result.Success) {
                        // Metrics read demoLessonState before it is replaced by the success state
                        // on the next line. Swapping these two lines would log the success state
                        // instead of the lesson that was sent.
                        metrics.onEvent(MetricsEvent.OnSendFormFreeLesson(demoLessonState.value))
                        _demoLessonState.update { SendTrialInfoSuccessState() }
                    }
                    // The sending flag is cleared after both success and a non-success result.
                    // Only a success closes the form via the state update.
                    _isDemoLessonSending.update { false }
                }
            }
            RootEvent.OpenStats -> {
                // bringToFront reuses an existing Stats entry in the stack rather than pushing a
                // second copy.
                navigation.bringToFront(Config.Stats())
            }

            RootEvent.SettleWasAuth -> _wasAuth.update { SettleWasAuthState() }
        }
    }
}
