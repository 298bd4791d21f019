package ru.bradenix.trainer.featuretrain.presentation

import ru.bradenix.trainer.featuresettings.domain.SettingsState

/**
 * Settings update function that ignores the previous SettingsState and always yields the one given
 * at construction.
 */
internal class SettingsReturnLambda(private val settings: SettingsState) : (SettingsState) -> SettingsState {
    override fun invoke(it: SettingsState): SettingsState = settings
}
