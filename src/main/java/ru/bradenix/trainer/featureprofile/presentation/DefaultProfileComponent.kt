/*
 * Backs the profile screen. It publishes the user, subscription info and the loading, saving and
 * premium-sheet flags as Decompose Values for the UI to observe. It turns ProfileEvent values into
 * repository calls or into the navigation lambdas given by the parent. On creation it loads the
 * user once, then follows the user stream and refreshes subscription info on every emission. All
 * asynchronous work runs in the scope from getCoroutineScope.
 */
package ru.bradenix.trainer.featureprofile.presentation

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.update
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.bradenix.trainer.coredomain.AuthType
import ru.bradenix.trainer.coredomain.EventsFlow
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.coreui.extension.getCoroutineScope
import ru.bradenix.trainer.coreui.extension.wrap
import ru.bradenix.trainer.featureprofile.domain.ProfileRepository
import ru.bradenix.trainer.featuresettings.domain.SettingsRepository
import ru.bradenix.trainer.featureuser.domain.model.SubscriptionInfo
import ru.bradenix.trainer.featureuser.domain.model.User
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository

/**
 * Delegates ComponentContext to the given context, so lifecycle and coroutine scope come from the
 * parent.
 */
class DefaultProfileComponent(
    componentContext: ComponentContext,
    private val onGoBack: () -> Unit,
    private val onOpenBookmarks: () -> Unit,
    private val onOpenPremiumPaywall: () -> Unit,
    private val profileRepository: ProfileRepository,
    private val settingsRepository: SettingsRepository,
    private val userRepository: UserRepository,
    private val eventsFlow: EventsFlow
) : ComponentContext by componentContext, ProfileComponent {
    /**
     * Callers pass only the context and navigation callbacks; the implementing factory supplies
     * the repositories and eventsFlow.
     */
    interface Factory {
        operator fun invoke(
            componentContext: ComponentContext,
            onGoBack: () -> Unit,
            onOpenBookmarks: () -> Unit,
            onOpenPremiumPaywall: () -> Unit
        ): DefaultProfileComponent
    }

    private val _isProfileSaving: MutableValue<Boolean> = MutableValue(false)
    override val isProfileSaving: Value<Boolean> = _isProfileSaving

    private val _subscriptionInfo = MutableValue(SubscriptionInfo.Empty)
    override val subscriptionInfo: Value<SubscriptionInfo> = _subscriptionInfo

    /**
     * Starts true so the screen shows loading before the init coroutine has fetched the user.
     */
    private val _isProfileDataLoading: MutableValue<Boolean> = MutableValue(true)
    override val isProfileDataLoading: Value<Boolean> = _isProfileDataLoading

    /**
     * A null inside the wrapper means no signed-in user, which makes OnOpenBookmarks request
     * authorization.
     */
    private val _user = MutableValue<Nullable<User>>(Nullable(null))
    override val user: Value<Nullable<User>> = _user

    private val _showPremiumSheet = MutableValue(false)
    override val showPremiumSheet: Value<Boolean> = _showPremiumSheet

    private val _isPremiumLinkLoading = MutableValue(false)
    override val isPremiumLinkLoading: Value<Boolean> = _isPremiumLinkLoading

    /**
     * False both when there is no user and when the user is not premium.
     */
    private val isPremium: Boolean
        get() = user.value.value?.isPremium == true

    init {
        getCoroutineScope().launch {
            _isProfileDataLoading.update { true }
            // This one-off fetch is what clears the initial loading state; the stream below only
            // updates the user.
            _user.value = userRepository.getUserSynchronized().wrap()

            _isProfileDataLoading.update { false }
        }


        // onEach suspends per emission, so emissions are handled one at a time, each awaiting its
        // subscription check.
        userRepository.getUser().onEach { newUser ->
            `_user`.update { newUser.wrap() }
            // Closes the premium sheet once the user becomes premium; a non-premium user leaves
            // the sheet as it is.
            if(newUser?.isPremium == true) {
                `_showPremiumSheet`.update { false }
            }

            val result = userRepository.checkSubscription(autoCache = false)
            // On a non-success result the previous subscription info stays shown.
            if (result is Result.Success) {
                `_subscriptionInfo`.update { result.data }
            }

        }.launchIn(getCoroutineScope())
    }

    private fun setNightMode(nightMode: Int) {
        getCoroutineScope().launch {
            // copy changes only nightMode and keeps every other setting.
            settingsRepository.updateSettings {
                it.copy(nightMode = nightMode)
            }
        }
    }

    private fun updateUserInfo(
        avatar: String,
        firstName: String,
        lastName: String,
        onSuccess: () -> Unit,
    ) {
        getCoroutineScope().launch {
            // The saving flag brackets the request and is reset whether or not it succeeds.
            `_isProfileSaving`.update { true }
            val result = userRepository.updateUserInfo(
                avatar = avatar,
                firstName = firstName,
                lastName = lastName
            )
            // onSuccess runs only for Result.Success, so the caller's follow-up is skipped on
            // failure.
            if (result is Result.Success) {
                onSuccess.invoke()
            }
            `_isProfileSaving`.update { false }
        }
    }

    override fun onEvent(event: ProfileEvent) {
        when(event) {
            ProfileEvent.GoBack -> {
                onGoBack()
            }
            is ProfileEvent.UpdateNightMode -> {
                setNightMode(event.nightMode)
            }
            ProfileEvent.WantToAddVk -> {
            }
            ProfileEvent.OnClearUser -> {
                getCoroutineScope().launch {
                    // Runs in the same coroutine as the back navigation, so the screen closes only
                    // after the user is cleared.
                    userRepository.clearUser()
                    onEvent(ProfileEvent.GoBack)
                }
            }
            ProfileEvent.Authorize -> {
                eventsFlow.sendAuthEvent(AuthType.Profile)
            }
            is ProfileEvent.UpdateUserInfo -> {
                updateUserInfo(
                    avatar = event.avatar,
                    firstName = event.firstName,
                    lastName = event.lastName,
                    onSuccess = event.onSuccess
                )
            }
            ProfileEvent.OnOpenBookmarks -> {
                // With no user, bookmarks are not opened; an auth event with AuthType.Training is
                // sent instead.
                if(user.value.value == null) {
                    eventsFlow.sendAuthEvent(AuthType.Training)
                }
                else {
                    onOpenBookmarks.invoke()
                }
            }
            ProfileEvent.OpenPremiumPaywall -> {
                onOpenPremiumPaywall.invoke()
            }


        }
    }

}
