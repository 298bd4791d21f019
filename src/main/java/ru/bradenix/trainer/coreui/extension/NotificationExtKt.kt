package ru.bradenix.trainer.coreui.extension

import android.app.Notification
import android.app.NotificationChannelGroup
import android.os.Build
import c0.A_2
import c0.B_2
import c0.u
import c0.v
import c0.x

/**
 * Returns false without posting when notifications are off for this notification; otherwise posts
 * it and returns true.
 */
fun B_2.checkEnabledAndNotify(id: Int, notification: Notification): Boolean {
    if (isNotificationEnabled(notification).not()) return false
    val extras = notification.extras
    // With the side-channel extra set, the notification is handed over as a message and any copy
    // already posted under this id is cancelled.
    if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
        val sideChannelNotification = x(
            this.a.packageName,
            id,
            notification
        )
        // The lock makes sure the shared B_2.g is created only once across threads.
        synchronized(B_2.f) {
            if (B_2.g == null) {
                B_2.g = A_2(
                    this.a.applicationContext
                )
            }
            B_2.g.b_3.obtainMessage(
                0,
                sideChannelNotification
            ).sendToTarget()
        }
        this.b.cancel(null, id)
    } else {
        this.b.notify(null, id, notification)
    }
    return true
}

fun B_2.isNotificationEnabled(notification: Notification): Boolean {
    if (!this.a()) return false
    if (Build.VERSION.SDK_INT >= 26) {
        val channelId = notification.channelId
        val channel = u.d(b, channelId)
        // A channel that cannot be found does not block the notification.
        if (channel != null) {
            // Importance 0 is IMPORTANCE_NONE, meaning the user turned the channel off.
            if (channel.importance == 0) return false
            if (Build.VERSION.SDK_INT >= 28) {
                val channelGroupId: String? = channel.group
                var channelGroup: NotificationChannelGroup? = null
                if (channelGroupId != null) {
                    channelGroup = if (Build.VERSION.SDK_INT >= 28) {
                        v.a(b, channelGroupId)
                    } else if (Build.VERSION.SDK_INT >= 26) {
                        val groups = u.e(b)
                        groups.firstOrNull {
                            u.c(it) == channelGroupId
                        }
                    } else {
                        null
                    }
                }
                // A channel with no group, or a group that is not found, counts as not blocked.
                val isGroupBlock = channelGroup?.isBlocked ?: false
                if (isGroupBlock) {
                    return false
                }
            }
        }
    }
    return true
}
