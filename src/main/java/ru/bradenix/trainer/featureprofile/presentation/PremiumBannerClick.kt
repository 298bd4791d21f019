/*
 * Banner click handler that checks the current user state to decide between raising the local
 * sheet flag and emitting the paywall event. Its argument is ignored.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import ru.bradenix.trainer.featureuser.domain.model.User

internal class PremiumBannerClick<T>(
    private val component: ProfileComponent,
    private val userNullable: State<User?>,
    private val showPremiumInfoSheet: MutableState<Boolean>,
) : (T) -> Unit {
    // Premium users get the subscription details sheet, everyone else the paywall
    override fun invoke(source: T) {
        // Read at click time, so the latest user is used.
        val user = userNullable.value
        if (user != null && user.isPremium) {
            showPremiumInfoSheet.value = true
        } else {
            component.onEvent(ProfileEvent.OpenPremiumPaywall)
        }
    }
}
