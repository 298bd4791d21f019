/*
 * Mutable holder pairing each checked permission's status with one combined verdict.
 */
package ru.bradenix.trainer.coreui.permission

class PermissionResult {
    var permissionStatus: HashMap<String, PermissionStatus> = HashMap()
    var finalStatus: PermissionStatus = PermissionStatus.NOT_GIVEN
}
