package ru.bradenix.trainer.coredata.notificationsettings

/** The notification-settings endpoints; no call of them is in the sources. */
interface NotificationSettingsApi
