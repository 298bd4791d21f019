/*
 * Checks the notification permission flow of PermissionUtils on a Robolectric activity. The first
 * two requests go to the system dialog, and the third opens the app's details settings screen
 * instead. PermissionPreference keeps the running request count. Once the permission is granted, a
 * request neither asks the system nor opens settings. checkPermissions reports NOT_GIVEN as the
 * combined status when any listed permission is still missing.
 */
package ru.bradenix.trainer.coreui

import android.Manifest
import android.provider.Settings
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.bradenix.trainer.coreui.permission.PermissionPreference
import ru.bradenix.trainer.coreui.permission.PermissionStatus
import ru.bradenix.trainer.coreui.permission.PermissionUtils

@RunWith(RobolectricTestRunner::class)
class PermissionUtilsTest {
    private val permission = Manifest.permission.POST_NOTIFICATIONS

    @Test
    fun twoRequestsAskTheSystemThenTheThirdOpensAppSettingsUntilGranted() {
        // setup() drives the activity through create, start and resume so it can request
        // permissions and start activities.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val shadow = shadowOf(activity)
        repeat(2) {
            PermissionUtils.requestNotificationsPermission(activity)
            assertEquals(listOf(permission), shadow.lastRequestedPermission.requestedPermissions.toList())
            // nextStartedActivity takes the started intent off the shadow's queue, so each check
            // only sees intents started since the last one. The safe call covers the case where
            // nothing was started.
            assertNotEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadow.nextStartedActivity?.action)
        }
        PermissionUtils.requestNotificationsPermission(activity)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadow.nextStartedActivity.action)
        // All three calls are counted, including the one that opened settings instead of asking.
        assertEquals(3, PermissionPreference(activity).permissionRequestCount(permission))

        // Once granted, it counts as allowed: nothing is requested and no settings screen opens.
        shadowOf(activity.application).grantPermissions(permission)
        val requestsBefore = shadow.lastRequestedPermission
        PermissionUtils.requestNotificationsPermission(activity)
        // Comparing with the object captured before the call shows that no new permission request
        // was recorded.
        assertEquals(requestsBefore, shadow.lastRequestedPermission)
        assertNull(shadow.nextStartedActivity)
        assertEquals(true, PermissionUtils.hasPermissionAllowed(activity, permission))
        // one of two still missing: the verdict is not given, not allowed
        val both = with(PermissionUtils) { activity.checkPermissions(listOf(permission, Manifest.permission.CAMERA)) }
        assertEquals(PermissionStatus.NOT_GIVEN, both.finalStatus)
    }
}
