/*
 * Provides the current SettingsState to composables; reading it with no provider throws an error.
 */
package ru.bradenix.trainer.featuresettings.presentation

import androidx.compose.runtime.staticCompositionLocalOf

import ru.bradenix.trainer.featuresettings.domain.SettingsState

val LocalSettingsState =
    staticCompositionLocalOf<SettingsState> { error("No SettingsState present") }
