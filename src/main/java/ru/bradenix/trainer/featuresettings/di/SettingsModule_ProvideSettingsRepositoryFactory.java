/*
 * Supplies the SettingsRepository as the last step of the settings chain, whose earlier steps
 * build the database and the DAO. get() fetches a SettingsDao from its provider, and
 * SettingsModule.provideSettingsRepository wraps it.
 */
package ru.bradenix.trainer.featuresettings.di;

import javax.inject.Provider;

import ru.bradenix.trainer.featuresettings.data.SettingsDao;

import ru.bradenix.trainer.featuresettings.domain.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsModule_ProvideSettingsRepositoryFactory implements Factory<SettingsRepository> {
  private final Provider<SettingsDao> settingsDaoProvider;

  public SettingsModule_ProvideSettingsRepositoryFactory(Provider<SettingsDao> settingsDaoProvider) {
    this.settingsDaoProvider = settingsDaoProvider;
  }

  @Override
  public SettingsRepository get() {
    return provideSettingsRepository(settingsDaoProvider.get());
  }

  public static SettingsModule_ProvideSettingsRepositoryFactory create(Provider<SettingsDao> settingsDaoProvider) {
    return new SettingsModule_ProvideSettingsRepositoryFactory(settingsDaoProvider);
  }

  public static SettingsRepository provideSettingsRepository(SettingsDao settingsDao) {
    // A null repository fails here, when it is injected, rather than later when it is first used.
    return Preconditions.checkNotNullFromProvides(SettingsModule.INSTANCE.provideSettingsRepository(settingsDao));
  }
}
