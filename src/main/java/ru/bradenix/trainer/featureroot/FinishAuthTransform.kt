/*
 * Marks settings as authorized by returning a copy of the state with isAuthorized set to true.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.featuresettings.domain.SettingsState

internal object FinishAuthTransform : (SettingsState) -> SettingsState {

    override fun invoke(it: SettingsState): SettingsState {
        return it.copy(isAuthorized = true)
    }
}
