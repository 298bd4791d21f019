/*
 * Builds the notification-settings API on the authorized Retrofit, so its calls carry the user's
 * token.
 */
package ru.bradenix.trainer.coredata.di

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import ru.bradenix.trainer.coredata.notificationsettings.NotificationSettingsApi

@Module
object ApiModule {
    @Provides
    fun notificationSettingsApi(@AuthorizedRetrofit retrofit: Retrofit): NotificationSettingsApi =
        retrofit.create(NotificationSettingsApi::class.java)
}
