/*
 * Reads Android runtime permission grants, records each check through PermissionPreference and
 * sums up the outcome as a PermissionResult with per-permission statuses and one combined verdict.
 * requestNotificationsPermission runs checkPermissions on the notification permission, then either
 * opens the app's settings page or starts the runtime request, depending on that status.
 */
package ru.bradenix.trainer.coreui.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionUtils {
    /**
     * Request code passed to requestPermissions and handed back to the activity's permission
     * result callback.
     */
    const val NOTIFICATIONS = 0

    /**
     * A permission is ALLOWED when the system reports it granted; otherwise its stored request
     * count decides. Each permission is marked as requested before it is checked.
     */
    fun Activity.checkPermissions(permissions: List<String>): PermissionResult {
        val preference = PermissionPreference(this)
        val result = PermissionResult()
        result.permissionStatus = HashMap()
        for (permission in permissions) {
            preference.setPermissionRequested(permission)
            if (hasPermissionAllowed(this, permission)) {
                preference.setPermissionAllowed(permission)
                result.permissionStatus[permission] = PermissionStatus.ALLOWED
            } else {
                // more than two requests without a grant count as a permanent denial
                if (preference.permissionRequestCount(permission) > 2) {
                    result.permissionStatus[permission] = PermissionStatus.DENIED_PERMANENTLY
                } else {
                    result.permissionStatus[permission] = PermissionStatus.NOT_GIVEN
                }
            }
        }

        // Overall verdict is DENIED_PERMANENTLY if any permission has it, else NOT_GIVEN if any has
        // that, otherwise (all allowed or the list is empty) ALLOWED.
        val statuses = result.permissionStatus.values
        if (!statuses.isNullOrEmpty()) {
            for (status in statuses) {
                if (status == PermissionStatus.DENIED_PERMANENTLY) {
                    result.finalStatus = PermissionStatus.DENIED_PERMANENTLY
                    return result
                }
            }
        }
        // Example: statuses ALLOWED and NOT_GIVEN give NOT_GIVEN, while two ALLOWED give ALLOWED.
        result.finalStatus = if (PermissionStatus.NOT_GIVEN in statuses) PermissionStatus.NOT_GIVEN else PermissionStatus.ALLOWED
        return result
    }

    /**
     * Marks each listed permission as allowed in stored preferences without asking the system
     * whether it is actually granted.
     */
    fun Context.setPermissionsAllowed(permissions: List<String>) {
        for (permission in permissions) {
            PermissionPreference(this).setPermissionAllowed(permission)
        }
    }

    fun Context.askUserToRequestPermissionExplicitly() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package URI names this app, so Settings opens this app's own details page, where the
        // user can grant permissions by hand.
        intent.data = Uri.fromParts("package", packageName, null)
        startActivity(intent)
    }

    fun hasPermissionAllowed(activity: Activity, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            activity,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun requestNotificationsPermission(activity: Activity): Unit = with(activity) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions return
        // without checking or requesting anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return@with
        }
        val notificationsPermission = listOf(Manifest.permission.POST_NOTIFICATIONS)
        // Only one permission was checked, so the map has exactly one value and first() returns
        // its status.
        val notificationsStatus = checkPermissions(notificationsPermission).permissionStatus.values.first()
        when(notificationsStatus) {
            PermissionStatus.DENIED_PERMANENTLY -> {
                askUserToRequestPermissionExplicitly()
            }
            PermissionStatus.NOT_GIVEN -> {
                ActivityCompat.requestPermissions(this, notificationsPermission.toTypedArray(), NOTIFICATIONS)
            }
            else -> {} // do nothing
        }
    }
}
