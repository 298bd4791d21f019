/*
 * A closed set of user actions that the paywall screen sends to its component.
 */
package ru.bradenix.trainer.feature_premiumpaywall.presentation

sealed interface PremiumPaywallEvent {

    data object OnBuyClick : PremiumPaywallEvent

    data object OnBack : PremiumPaywallEvent
}
