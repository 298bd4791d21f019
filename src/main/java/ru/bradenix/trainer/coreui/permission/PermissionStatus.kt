package ru.bradenix.trainer.coreui.permission

/**
 * Status for one runtime permission, and the overall verdict of a permission check.
 */
enum class PermissionStatus {
    /** means user has given permission */
    ALLOWED,

    /** Can request runtime permission as user has still not denied permanently */
    NOT_GIVEN,

    /** user has denied permission permanently */
    DENIED_PERMANENTLY
}
