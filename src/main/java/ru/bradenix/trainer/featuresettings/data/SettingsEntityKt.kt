/*
 * Maps the stored row back to domain settings, copying each field as is except a NULL
 * showOprosTooltip, which becomes true.
 */
@file:JvmName("SettingsEntityKt")

package ru.bradenix.trainer.featuresettings.data

import ru.bradenix.trainer.featuresettings.domain.SettingsState

fun SettingsEntity.asDomain(): SettingsState {
    return SettingsState(
        nightMode = nightMode,
        isOnboardingCompleted = isOnboardingCompleted,
        isRedirectedToTelegram = isRedirectedToTelegram,
        showOprosTooltip = showOprosTooltip ?: true,
        isRedirectsClicked = isRedirectsClicked,
        isFreeLessonSent = isFreeLessonSent,
    )
}
