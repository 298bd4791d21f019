package ru.bradenix.trainer.featureroot

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.router.stack.pushNew
import com.arkivanov.decompose.value.MutableValue
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.bradenix.trainer.coredomain.ContextSheetState
import ru.bradenix.trainer.coredomain.EventsFlow
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coredomain.MetricsPage
import ru.bradenix.trainer.coredomain.MetricsWay
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coredomain.VkCode
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.coreui.extension.coroutineScope
import ru.bradenix.trainer.coreui.extension.updateNullable
import ru.bradenix.trainer.coreui.extension.wrap
import ru.bradenix.trainer.feature_rating.presentation.DefaultRatingComponent
import ru.bradenix.trainer.feature_rating.presentation.RatingComponent
import ru.bradenix.trainer.featureprofile.presentation.DefaultProfileComponent
import ru.bradenix.trainer.featureprofile.presentation.ProfileComponent
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository

class DefaultRootComponent(
    componentContext: ComponentContext,
    private val profileComponentFactory: DefaultProfileComponent.Factory,
    private val ratingComponentFactory: DefaultRatingComponent.Factory,
    private val userRepository: UserRepository,
    private val eventsFlow: EventsFlow
) : ComponentContext by componentContext, RootComponent {

    private val navigation = StackNavigation<Config>()

    private var clazz: Int = 0
    private var isAuthFromVk: Boolean = false
    private val _isAuthLoading = MutableValue(false)
    private val _signState = MutableValue<SignState>(SignState.Undefined)
    private val _codeState = MutableValue<Nullable<CodeState>>(Nullable(null))
    private val _authCodeCooldown = MutableValue<Nullable<Int>>(Nullable(null))
    private val _captchaState = MutableValue<Nullable<CaptchaState>>(Nullable(null))
    private val _wasAuth = MutableValue(false)
    private var name: String? = null
    private var contentDisposition: String? = null
    private var phone: String? = null
    private var uuid: String? = null
    private var codeJob: Job? = null

    interface Factory {
        operator fun invoke(componentContext: ComponentContext): DefaultRootComponent
    }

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

    private fun requestAuthCode(captcha: String) {
        // Cancelling the previous job means only the most recent request runs; a job still in its
        // 100 ms delay is dropped before it reaches the repository.
        codeJob?.cancel()
        codeJob = coroutineScope.launch {
            // A second call within 100 ms cancels this job before any state changes or network
            // call, so quick repeated taps collapse into one request.
            delay(timeMillis = 100L)

            // A new code can't be requested while the resend cooldown is running
            if (_authCodeCooldown.value.value != null) return@launch

            _captchaState.updateNullable { clearCaptcha() }
            _codeState.updateNullable { clearCode() }

            metrics.onEvent(MetricsEvent.RequestCode)

            launch { W4.a_2.J(_wasAuth) { true } }

            // The phone and content disposition are read when the call is made, so they reflect
            // the latest captcha loaded by requestCaptcha.
            when (val response = userRepository.requestOtp(phone, captcha, contentDisposition)) {
                is Result.Success -> {
                    // The cooldown starts only after a successful send; a failed request leaves it
                    // unset, so a new code can be requested right away.
                    startCounting()
                    _codeState.updateNullable { codeSuccess() }
                    _captchaState.updateNullable { clearCaptcha() }
                    // The returned uuid replaces any earlier one, so only the latest code request
                    // is kept.
                    uuid = response.data
                }

                is Result.Error -> {
                    _captchaState.updateNullable { errorCaptchaForPhone() }
                    // On error a fresh captcha is loaded and wasError is passed, so the captcha
                    // state can show that the previous attempt failed.
                    requestCaptcha(phone = phone, wasError = true)
                }

                else -> {

                }
            }
        }
    }

    private fun requestCaptcha(phone: String?, wasError: Boolean = false) {
        metrics.onEvent(MetricsEvent.ChangeCaptcha)
        // A null argument keeps the stored phone, so calling this again after an error reuses the
        // number from the first request.
        this.phone = phone ?: this.phone

        coroutineScope.launch {
            delay(timeMillis = 100L)
            _codeState.updateNullable { clearCodeState() }
            _captchaState.updateNullable { clearCaptchaState() }

            when (val response = userRepository.requestCaptcha(this@DefaultRootComponent.phone)) {
                is Result.Success -> {
                    // Stored for the next requestAuthCode call, which sends it together with the
                    // captcha answer.
                    contentDisposition = response.data.contentDisposition
                    _captchaState.updateNullable { loadedState(response, wasError) }
                }
                is Result.Error -> _captchaState.updateNullable { errorState() }
                else -> Unit
            }

            // Runs after every branch, including errors and other results, so the loading state of
            // the captcha always ends.
            _captchaState.updateNullable { captchaFinish() }
        }
    }

    private fun sendVkCode(code: VkCode, onRedirect: (Boolean) -> Unit) {
        coroutineScope.launch {
            W4.a_2.J(_isAuthLoading) { true }

            // The clazz value is sent along with the code.
            val response = userRepository.sendVkCode(code, clazz)
            if (response is Result.Success) {
                launch { W4.a_2.J(_wasAuth) { true } }
                metrics.onEvent(MetricsEvent.AuthCompleted(response.data.id, MetricsEvent.Way.Vk))
                W4.a_2.J(_signState) { signStateSuccess() }
            }

            // Loading is reset whether or not the call succeeded, so a failed VK login does not
            // leave the spinner running.
            W4.a_2.J(_isAuthLoading) { false }
        }
    }

    private fun setUsername(currentName: String) {
        name = currentName
        W4.a_2.J(_signState) { setUsername() }
    }

    private fun startAuthorization() {
        W4.a_2.J(_signState) { reset() }
        _codeState.updateNullable { reset() }

        // A new authorization always starts as a non-VK flow.
        isAuthFromVk = false

        W4.a_2.J(_wasAuth) { false }
    }

    // Counts down the 60-second cooldown before a new code may be requested
    private fun startCounting() {
        coroutineScope.launch {
            for (i in 0 until 60) {
                // The counter shows 60 down to 1, one value per second, and is cleared after about
                // 60 seconds; while it is set, requestAuthCode returns without sending.
                _authCodeCooldown.value = (60 - i).wrap()
                delay(1000L)
            }
            _authCodeCooldown.updateNullable { clearCooldown() }
        }
    }
}
