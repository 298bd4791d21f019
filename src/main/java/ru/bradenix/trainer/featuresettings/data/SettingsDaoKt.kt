/*
 * Maps domain settings to the Room row; the JvmName sets the Java class name under which this
 * top-level function is reached.
 */
@file:JvmName("SettingsDaoKt")

package ru.bradenix.trainer.featuresettings.data

import ru.bradenix.trainer.featuresettings.domain.SettingsState

/**
 * No id is passed, so the entity default 0 applies and every save targets the single row the DAO
 * reads with id = 0.
 */
fun SettingsState.asDatabaseEntity(): SettingsEntity {
    return SettingsEntity(
        nightMode = nightMode,
        isOnboardingCompleted = isOnboardingCompleted,
        isRedirectedToTelegram = isRedirectedToTelegram,
        showOprosTooltip = showOprosTooltip,
        isRedirectsClicked = isRedirectsClicked,
        isFreeLessonSent = isFreeLessonSent
    )
}
