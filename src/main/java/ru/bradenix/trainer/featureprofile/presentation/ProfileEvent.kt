/*
 * Sealed set of profile-screen events, so a `when` over them can be exhaustive; data classes carry
 * payloads and data objects mark parameterless actions.
 */
package ru.bradenix.trainer.featureprofile.presentation

sealed interface ProfileEvent {

    data class UpdateNightMode(val nightMode: Int) : ProfileEvent

    /**
     * Bundles the new profile fields with a callback for the handler to run on success.
     */
    data class UpdateUserInfo(
        val avatar: String,
        val firstName: String,
        val lastName: String,
        val onSuccess: () -> Unit
    ) : ProfileEvent

    data object GoBack : ProfileEvent

    data object Authorize : ProfileEvent

    data object OnClearUser : ProfileEvent

    data object WantToAddVk : ProfileEvent

    data object OnOpenBookmarks : ProfileEvent

    data object OpenPremiumPaywall : ProfileEvent
}
