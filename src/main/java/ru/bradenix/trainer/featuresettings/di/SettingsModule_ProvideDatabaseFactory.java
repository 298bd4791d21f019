/*
 * Supplies the SettingsDatabase to the Dagger graph. get() takes the application Context from its
 * provider and passes it through the static provideDatabase to SettingsModule, which builds the
 * database; callers holding a Context can use provideDatabase directly.
 */
package ru.bradenix.trainer.featuresettings.di;

import javax.inject.Provider;

import android.content.Context;

import ru.bradenix.trainer.featuresettings.data.SettingsDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsModule_ProvideDatabaseFactory implements Factory<SettingsDatabase> {
  private final Provider<Context> applicationContextProvider;

  public SettingsModule_ProvideDatabaseFactory(Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public SettingsDatabase get() {
    return provideDatabase(applicationContextProvider.get());
  }

  public static SettingsModule_ProvideDatabaseFactory create(Provider<Context> applicationContextProvider) {
    return new SettingsModule_ProvideDatabaseFactory(applicationContextProvider);
  }

  public static SettingsDatabase provideDatabase(Context applicationContext) {
    // Nothing is cached here, so each call asks the module again. A null from the module throws at
    // once instead of being injected.
    return Preconditions.checkNotNullFromProvides(SettingsModule.INSTANCE.provideDatabase(applicationContext));
  }
}
