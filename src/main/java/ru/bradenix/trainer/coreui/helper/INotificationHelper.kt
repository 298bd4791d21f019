/*
 * Contract for posting a notification described by Model and for opening the notification settings
 * screen.
 */
package ru.bradenix.trainer.coreui.helper

import android.content.Intent
import androidx.annotation.DrawableRes
import ru.bradenix.trainer.core_ui.R as CoreUiResources

interface INotificationHelper {
    fun showNotification(model: Model)
    fun startNotificationsSettingsScreen()

    /**
     * Only intent is required. Title and text may be null, and both icons default to launcher
     * resources.
     */
    data class Model(
        val title: String? = null,
        @DrawableRes val smallIcon: Int = CoreUiResources.drawable.ic_launcher_foreground,
        @DrawableRes val largeIcon: Int = CoreUiResources.mipmap.ic_launcher,
        val text: String? = null,
        val intent: Intent,
    )
}
