/*
 * Immutable snapshot of the app's settings, with default supplying values whenever nothing is
 * stored.
 */
package ru.bradenix.trainer.featuresettings.domain

import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO

data class SettingsState(
    val nightMode: Int,
    val isOnboardingCompleted: Boolean,
    val isRedirectedToTelegram: Boolean,
    val showOprosTooltip: Boolean,
    val isRedirectsClicked: Boolean,
    val isFreeLessonSent: Boolean,
) {
    companion object {
        /**
         * Night mode starts as the AppCompatDelegate constant MODE_NIGHT_NO, and showOprosTooltip
         * is the only flag that starts true.
         */
        val default = SettingsState(
            nightMode = MODE_NIGHT_NO,
            isOnboardingCompleted = false,
            isRedirectedToTelegram = false,
            showOprosTooltip = true,
            isRedirectsClicked = false,
            isFreeLessonSent = false,
        )
    }
}
