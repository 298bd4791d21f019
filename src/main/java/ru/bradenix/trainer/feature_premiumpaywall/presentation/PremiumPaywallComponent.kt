/*
 * Paywall screen contract: observable user and link-loading state, plus one event entry point.
 */
package ru.bradenix.trainer.feature_premiumpaywall.presentation

import com.arkivanov.decompose.value.Value

interface PremiumPaywallComponent {
    val user: Value<*>
    val isLinkLoading: Value<Boolean>
    fun onEvent(event: PremiumPaywallEvent)
}
