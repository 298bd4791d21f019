/*
 * Keeps each piece of profile screen state in its own observable value, so every flag or datum can
 * change on its own.
 */
package ru.bradenix.trainer.featureprofile.presentation

import com.arkivanov.decompose.value.Value
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.featureuser.domain.model.SubscriptionInfo
import ru.bradenix.trainer.featureuser.domain.model.User

/**
 * Profile screen contract: state exposed as Decompose values, input through onEvent.
 */
interface ProfileComponent {
    val showPremiumSheet: Value<Boolean>
    val subscriptionInfo: Value<SubscriptionInfo>
    /**
     * The user comes wrapped in Nullable, so the Value's own type argument stays non-null.
     */
    val user: Value<Nullable<User>>
    /**
     * Link loading, profile loading and saving each have their own flag.
     */
    val isPremiumLinkLoading: Value<Boolean>
    val isProfileDataLoading: Value<Boolean>
    val isProfileSaving: Value<Boolean>

    fun onEvent(event: ProfileEvent)
}
