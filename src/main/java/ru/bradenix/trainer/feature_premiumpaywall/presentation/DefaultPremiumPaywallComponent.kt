/*
 * Handles the paywall's two events. A buy click is first logged with the page and way passed at
 * creation. It then either raises a landing sign-in request for a signed-out user or fetches the
 * subscription link and opens it. Back just calls navigation, and isLinkLoading is true only while
 * that link request runs.
 */
package ru.bradenix.trainer.feature_premiumpaywall.presentation

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.launch
import ru.bradenix.trainer.coredomain.AuthType
import ru.bradenix.trainer.coredomain.DomainLinkHandler
import ru.bradenix.trainer.coredomain.EventsFlow
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coredomain.MetricsPage
import ru.bradenix.trainer.coredomain.MetricsWay
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.coreui.extension.getCoroutineScope
import ru.bradenix.trainer.featureuser.domain.model.User
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository

/**
 * The premium paywall: buying opens the payment form whose link the server returns (the purchase
 * itself happens there); a signed-out user is asked to sign in first.
 */
class DefaultPremiumPaywallComponent(
    componentContext: ComponentContext,
    private val navigation: () -> Unit,
    private val triggerWay: String,
    private val triggerPage: String,
    override val user: Value<Nullable<User>>,
    private val onClose: () -> Unit,
    private val metrics: Metrics,
    private val eventsFlow: EventsFlow,
    private val userRepository: UserRepository,
    private val linkHandler: DomainLinkHandler,
) : PremiumPaywallComponent, ComponentContext by componentContext {

    private val _isLinkLoading = MutableValue(false)
    override val isLinkLoading: Value<Boolean> = _isLinkLoading

    override fun onEvent(event: PremiumPaywallEvent) {
        when (event) {
            PremiumPaywallEvent.OnBuyClick -> {
                metrics.onEvent(
                    MetricsEvent.ClickBuyButton.Premium(MetricsPage.Custom(triggerPage), MetricsWay.Custom(triggerWay))
                )
                // The outer value is the Nullable wrapper; a null inner user means signed out, and
                // then no link is requested.
                if (user.value.value == null) {
                    eventsFlow.sendAuthEvent(AuthType.Landing)
                } else {
                    getCoroutineScope().launch {
                        _isLinkLoading.value = true
                        val result = userRepository.getSubscriptionLink()
                        // Any non-success result opens nothing and only clears the loading flag
                        // below.
                        if (result is Result.Success) linkHandler.open(result.data)
                        _isLinkLoading.value = false
                    }
                }
            }

            PremiumPaywallEvent.OnBack -> navigation()
        }
    }

    /**
     * Takes only the per-screen arguments; its implementation supplies the remaining constructor
     * dependencies.
     */
    fun interface Factory {
        operator fun invoke(
            componentContext: ComponentContext,
            navigation: () -> Unit,
            triggerWay: String,
            triggerPage: String,
            user: Value<Nullable<User>>,
            onClose: () -> Unit,
        ): DefaultPremiumPaywallComponent
    }
}
