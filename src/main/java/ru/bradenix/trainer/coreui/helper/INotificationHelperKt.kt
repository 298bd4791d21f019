/*
 * A fixed notification id, so a new post replaces the shown one, and the package passed to the
 * channel settings screen.
 */
package ru.bradenix.trainer.coreui.helper

internal const val NOTIFICATION_ID = 333
internal const val APP_PACKAGE = "ru.bradenix.app"
