/*
 * Marks settings as shown by copying the state, so every other field keeps its value.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.featuresettings.domain.SettingsState

private object DefaultRootComponentOnEvent7_1 : (SettingsState) -> SettingsState {
    override fun invoke(it: SettingsState): SettingsState = it.copy(isShown = true)
}
