package ru.bradenix.trainer.feature_premiumpaywall.presentation

import u2.c_2

/**
 * Screen state for the paywall is exposed as observable values; all user actions go through
 * onEvent.
 */
interface PremiumPaywallComponent {
    val user: c_2<*>
    val isLinkLoading: c_2<Boolean>
    fun onEvent(event: PremiumPaywallEvent)
}
