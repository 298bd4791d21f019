/*
 * Settings reducer that sets onboardingCompleted to true via copy and leaves other fields
 * unchanged, so applying it again changes nothing.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.featuresettings.domain.SettingsState

internal object DefaultRootComponentOnboardingComponent1_1_1 : (SettingsState) -> SettingsState {
    override fun invoke(it: SettingsState): SettingsState = it.copy(onboardingCompleted = true)
}
