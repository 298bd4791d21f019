/*
 * Records the user, then replaces the navigation stack with Onboarding alone when the stored
 * settings say onboarding is not yet completed.
 */
package ru.bradenix.trainer.featureroot

import kotlinx.coroutines.flow.first
import ru.bradenix.trainer.coreui.extension.updateNullable
import ru.bradenix.trainer.featureuser.domain.model.User

internal suspend fun DefaultRootComponent.checkOnboarding(user: User) {
    _user.updateNullable { user }
    val settings = settingsRepository.getSettings()
    // first() suspends until the settings emit once, and only that value is checked.
    val state = settings.first()
    if (!state.isOnboardingCompleted) {
        navigation.navigate(transformer = { _stack ->
            listOf(DefaultRootComponent.Config.Onboarding)
        }, onComplete = { _, _ ->

        })
    }
}
