/*
 * Supplies the NotificationSettingsApi: get() takes a Retrofit from the stored provider and hands
 * it to ApiModule.INSTANCE. Nothing is cached here, so every get() call asks the module again.
 */
package ru.bradenix.trainer.coredata.di;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import ru.bradenix.trainer.coredata.notificationsettings.NotificationSettingsApi;

public final class ApiModule_NotificationSettingsApiFactory implements Factory {
  private final Provider retrofitProvider;

  public ApiModule_NotificationSettingsApiFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationSettingsApi get() {
    // Retrofit is fetched on each call; a provider yielding another type fails this cast with
    // ClassCastException.
    return notificationSettingsApi((Retrofit) retrofitProvider.get());
  }

  public static ApiModule_NotificationSettingsApiFactory create(Provider retrofitProvider) {
    return new ApiModule_NotificationSettingsApiFactory(retrofitProvider);
  }

  /**
   * The module result is passed through Preconditions.checkNotNullFromProvides before returning, so a value checked by that call is
   * what callers receive.
   */
  public static NotificationSettingsApi notificationSettingsApi(Retrofit retrofit) {
    NotificationSettingsApi api = ApiModule.INSTANCE.notificationSettingsApi(retrofit);
    // A null from the module makes this throw NullPointerException, so callers never receive null.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
