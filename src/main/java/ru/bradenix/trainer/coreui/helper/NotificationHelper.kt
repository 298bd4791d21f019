package ru.bradenix.trainer.coreui.helper

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import c0.B_2
import c0.p_2
import c0.r_2
import c0.u
import retrofit2.o_2
import ru.bradenix.trainer.core_ui.R as CoreUiResources
import ru.bradenix.trainer.coreui.extension.checkEnabledAndNotify
import ru.bradenix.trainer.coreui.resources.IResourcesWrapper

class NotificationHelper(
    private val context: Context,
    private val resources: IResourcesWrapper,
) : INotificationHelper {

    /**
     * Channels exist only from API 26. The channel id registered here must match the one
     * createNotification uses, or posts go to an unknown channel.
     */
    init {
        if (SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = resources.getString(CoreUiResources.string.default_notification_channel_id)
            val channelName = resources.getString(CoreUiResources.string.default_notification_channel_name)
            val channelDescription = resources.getString(CoreUiResources.string.default_notification_channel_description)
            o_2.f()
            val channel = o_2.a(channelId, channelName)
            channel.setDescription(channelDescription)

            o_2.g(channel)

            val notificationManager = B_2(context)
            if (SDK_INT >= 26) {
                u.b(notificationManager.b, channel)
            }
        }
    }

    private fun createNotification(model: INotificationHelper.Model): r_2 {
        val channelId = resources.getString(CoreUiResources.string.default_notification_channel_id)
        // FLAG_IMMUTABLE is required when targeting API 31 and above.
        val pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, model.intent, PendingIntent.FLAG_IMMUTABLE)
        val bigTextStyle = p_2()
        bigTextStyle.b = r_2.b(model.text)
        val builder = r_2(context, channelId)
        builder.e(bigTextStyle)
        // Sets the small icon directly on the wrapped Notification.
        builder.z.icon = model.smallIcon
        builder.d(resources.getBitmap(model.largeIcon))
        builder.e = r_2.b(model.title)
        builder.f = r_2.b(model.text)
        builder.g = pendingIntent
        // Auto-cancel removes the notification once the user taps it.
        builder.c(Notification.FLAG_AUTO_CANCEL, true)
        return builder
    }

    override fun showNotification(model: INotificationHelper.Model) {
        val notification = createNotification(model).a()
        val notificationManager = B_2(context)
        // The result is ignored, so a disabled app, channel or group drops the notification
        // silently.
        notificationManager.checkEnabledAndNotify(NOTIFICATION_ID, notification)
    }

    /**
     * Opens the system per-channel settings for the default channel id under APP_PACKAGE, which is
     * not taken from context.
     */
    override fun startNotificationsSettingsScreen() {
        val intent = Intent(
            "android.settings.CHANNEL_NOTIFICATION_SETTINGS"
        )
        intent.putExtra(
            "android.provider.extra.CHANNEL_ID",
            resources.getString(CoreUiResources.string.default_notification_channel_id)
        )
        intent.putExtra(
            "android.provider.extra.APP_PACKAGE",
            APP_PACKAGE
        )
        context.startActivity(intent)
    }
}
