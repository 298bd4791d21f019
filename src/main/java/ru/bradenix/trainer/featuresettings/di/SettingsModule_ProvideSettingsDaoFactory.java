/*
 * Supplies the SettingsDao by taking a SettingsDatabase from its provider and handing it to
 * SettingsModule.provideSettingsDao. Each DAO therefore comes from whatever database that provider
 * returns at that moment.
 */
package ru.bradenix.trainer.featuresettings.di;

import javax.inject.Provider;

import ru.bradenix.trainer.featuresettings.data.SettingsDao;

import ru.bradenix.trainer.featuresettings.data.SettingsDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsModule_ProvideSettingsDaoFactory implements Factory<SettingsDao> {
  private final Provider<SettingsDatabase> roomSettingsDatabaseProvider;

  public SettingsModule_ProvideSettingsDaoFactory(Provider<SettingsDatabase> roomSettingsDatabaseProvider) {
    this.roomSettingsDatabaseProvider = roomSettingsDatabaseProvider;
  }

  @Override
  public SettingsDao get() {
    // The constructor only stores the provider, so the database is fetched on each get() and not
    // when the factory is built.
    return provideSettingsDao(roomSettingsDatabaseProvider.get());
  }

  public static SettingsModule_ProvideSettingsDaoFactory create(Provider<SettingsDatabase> roomSettingsDatabaseProvider) {
    return new SettingsModule_ProvideSettingsDaoFactory(roomSettingsDatabaseProvider);
  }

  public static SettingsDao provideSettingsDao(SettingsDatabase roomSettingsDatabase) {
    // A null DAO from the module throws here instead of reaching the injection site.
    return Preconditions.checkNotNullFromProvides(SettingsModule.INSTANCE.provideSettingsDao(roomSettingsDatabase));
  }
}
