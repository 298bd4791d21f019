package ru.bradenix.trainer.featureprofile.presentation

import u2.c_2

/**
 * Profile screen contract: state exposed as c_2 values, input through onEvent.
 */
interface ProfileComponent {
    val showPremiumSheet: c_2
    val subscriptionInfo: c_2
    val user: c_2
    val isPremiumLinkLoading: c_2
    val isProfileDataLoading: c_2
    val isProfileSaving: c_2

    fun onEvent(event: ProfileEvent)
}
