/*
 * Provides a settings transform that returns the captured settings whatever the current state is.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.featuresettings.domain.SettingsState

internal class ConstantSettingsState(private val settings: SettingsState) :
    (SettingsState) -> SettingsState {
    override fun invoke(it: SettingsState) =
        settings
}
