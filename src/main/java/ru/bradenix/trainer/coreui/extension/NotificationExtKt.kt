/*
 * Posts a notification only when it would actually be shown. The checks run in order: the app-wide
 * switch, then on API 26+ the notification's channel, then on API 28+ that channel's group.
 * checkEnabledAndNotify runs isNotificationEnabled first and returns whether notify was reached,
 * so callers can tell a dropped notification from a posted one.
 */
package ru.bradenix.trainer.coreui.extension

import android.app.Notification
import android.app.NotificationChannelGroup
import android.os.Build
import android.annotation.SuppressLint
import androidx.core.app.NotificationManagerCompat

@SuppressLint("MissingPermission")
fun NotificationManagerCompat.checkEnabledAndNotify(id: Int, notification: Notification): Boolean {
    // Returns false and posts nothing when any check in isNotificationEnabled blocks the
    // notification.
    if (isNotificationEnabled(notification).not()) return false
    // With the side-channel extra set, NotificationManagerCompat hands the notification over as a
    // message and cancels any copy already posted under this id.
    notify(id, notification)
    return true
}

fun NotificationManagerCompat.isNotificationEnabled(notification: Notification): Boolean {
    if (!areNotificationsEnabled()) return false
    if (Build.VERSION.SDK_INT >= 26) {
        val channelId = notification.channelId
        val channel = getNotificationChannel(channelId)
        // A channel id with no registered channel is not treated as blocked, so the function falls
        // through to true.
        if (channel != null) {
            // Importance 0 is IMPORTANCE_NONE, which is what a channel reports when the user has
            // switched it off.
            if (channel.importance == 0) return false
            if (Build.VERSION.SDK_INT >= 28) {
                val channelGroupId: String? = channel.group
                var channelGroup: NotificationChannelGroup? = null
                if (channelGroupId != null) {
                    channelGroup = if (Build.VERSION.SDK_INT >= 28) {
                        getNotificationChannelGroup(channelGroupId)
                    } else if (Build.VERSION.SDK_INT >= 26) {
                        val groups = notificationChannelGroups
                        groups.firstOrNull {
                            it.id == channelGroupId
                        }
                    } else {
                        null
                    }
                }
                // A channel without a group, or a group id that finds no group, counts as not
                // blocked.
                val isGroupBlock = channelGroup?.isBlocked ?: false
                if (isGroupBlock) {
                    return false
                }
            }
        }
    }
    return true
}
