/*
 * Builds and posts notifications on one default channel and opens that channel's system settings.
 * The constructor registers the channel on API 26+ with ids and texts from IResourcesWrapper, so
 * the channel exists before showNotification builds a notification for the same id.
 * showNotification then passes the notification to checkEnabledAndNotify, which skips posting when
 * notifications, the channel or its group are blocked.
 */
package ru.bradenix.trainer.coreui.helper

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import ru.bradenix.trainer.core_ui.R as CoreUiResources
import ru.bradenix.trainer.coreui.extension.checkEnabledAndNotify
import ru.bradenix.trainer.coreui.resources.IResourcesWrapper

class NotificationHelper(
    private val context: Context,
    private val resources: IResourcesWrapper,
) : INotificationHelper {

    init {
        if (SDK_INT >= Build.VERSION_CODES.O) {
            // Re-creating a channel with an existing id updates that channel rather than adding a
            // second one, so the helper may be constructed more than once.
            val channelId = resources.getString(CoreUiResources.string.default_notification_channel_id)
            val channelName = resources.getString(CoreUiResources.string.default_notification_channel_name)
            val channelDescription = resources.getString(CoreUiResources.string.default_notification_channel_description)
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            channel.setDescription(channelDescription)

            val notificationManager = NotificationManagerCompat.from(context)
            if (SDK_INT >= 26) {
                notificationManager.createNotificationChannel(channel)
            }
        }
    }

    private fun createNotification(model: INotificationHelper.Model): NotificationCompat.Builder {
        val channelId = resources.getString(CoreUiResources.string.default_notification_channel_id)
        // NOTIFICATION_ID doubles as the request code, and FLAG_IMMUTABLE stops the receiver from
        // filling in the intent.
        val pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, model.intent, PendingIntent.FLAG_IMMUTABLE)
        val bigTextStyle = NotificationCompat.BigTextStyle()
        // Big text style lets long text expand past the single collapsed line set by
        // setContentText.
        bigTextStyle.bigText(model.text)
        val builder = NotificationCompat.Builder(context, channelId)
        builder.setStyle(bigTextStyle)
        builder.setSmallIcon(model.smallIcon)
        builder.setLargeIcon(resources.getBitmap(model.largeIcon))
        builder.setContentTitle(model.title)
        builder.setContentText(model.text)
        builder.setContentIntent(pendingIntent)
        // Tapping the notification fires pendingIntent and removes the notification.
        builder.setAutoCancel(true)
        return builder
    }

    override fun showNotification(model: INotificationHelper.Model) {
        val notification = createNotification(model).build()
        val notificationManager = NotificationManagerCompat.from(context)
        // The boolean result is ignored, so a blocked notification is dropped without notice.
        notificationManager.checkEnabledAndNotify(NOTIFICATION_ID, notification)
    }

    override fun startNotificationsSettingsScreen() {
        // These strings are the values of Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS,
        // EXTRA_CHANNEL_ID and EXTRA_APP_PACKAGE. The page opened is the default channel of
        // APP_PACKAGE.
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
        // No FLAG_ACTIVITY_NEW_TASK is set, so context has to be an Activity for this start to
        // succeed.
        context.startActivity(intent)
    }
}
