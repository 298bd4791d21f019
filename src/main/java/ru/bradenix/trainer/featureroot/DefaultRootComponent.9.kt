package ru.bradenix.trainer.featureroot

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coredomain.Slug
import ru.bradenix.trainer.coreui.extension.getCoroutineScope
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository
import com.arkivanov.decompose.ComponentContext

// This excerpt is one part of the root component class. It holds the VK sign-in code exchange
// and the nested configuration types that the root navigation uses.
// Members used here, declared in other parts:
//   val metrics: Metrics
//   class EgeTok : Config
//   class EgeTokAccount : Config
//   class Landing : Config
//   class Minigames : Config
//   class Onboarding : Config
//   class PremiumPaywall : Config
//   class ProbnikStats : Config
//   class Rating : Config
//   class Stats : Config
//   class Subjects : Config
//   class TasksSelection : Config
//   class Train : Config
class DefaultRootComponent internal constructor(
    componentContext: ComponentContext,
    private val onAuthRedirect: AfterSubjectSelection,
    changeName: ChangeName,
    private val appComponent: AppComponent,
    deepLinkRouter: DeepLinkRouter,
    private val userRepository: UserRepository,
) : RootComponent, ComponentContext by componentContext {

    private var clazz: Int = 0

    private val _isAuthLoading = MutableStateFlow(false)

    private val _signState = MutableStateFlow(SignState.UNSIGNED)

    // onRedirect is not used on this path; the redirect runs from the component itself.
    private fun sendVkCode(code: String, onRedirect: (String) -> Unit) {
        getCoroutineScope().launch {
            // Set before the request so observers see loading for the whole exchange, not just
            // after it returns.
            _isAuthLoading.update { true }

            // clazz is read when the request starts, so a value set after launch does not affect
            // this exchange.
            val result = userRepository.sendVkCode(code = code, clazz = clazz)
            if (result is Result.Success) {
                val user = result.data
                // The redirect runs in a child coroutine, so the metrics event and the SIGNED
                // state do not wait for navigation to finish.
                launch { onAuthRedirect.invoke(this@DefaultRootComponent) }
                metrics.onEvent(
                    MetricsEvent.AuthCompleted(
                        userId = user.id,
                        from = MetricsEvent.Way.Vk,
                    ),
                )
                _signState.update { SignState.SIGNED }
            }

            // Loading is cleared on both outcomes; a failed result leaves the sign state unchanged
            // and reports nothing.
            _isAuthLoading.update { false }
        }
    }

    /**
     * Configs are serializable so the navigation stack can be saved and restored; each subtype
     * must stay serializable too.
     */
    @Serializable
    sealed interface Config {

        @Serializable
        data object Profile : Config

        @Serializable
        data object Streak : Config

        @Serializable
        data object Teams : Config

        @Serializable
        data object AboutSchool : Config

        @Serializable
        data class Bookmarks(val slug: Slug? = null) : Config
    }
}
