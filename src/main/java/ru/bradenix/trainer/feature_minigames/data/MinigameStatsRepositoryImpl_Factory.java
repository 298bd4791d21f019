/*
 * Builds a MinigameStatsRepositoryImpl from a single ObjectsSaver provider. get() fetches and
 * casts the saver, then newInstance calls the constructor; newInstance can also be called directly
 * with a ready saver.
 */
package ru.bradenix.trainer.feature_minigames.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bradenix.trainer.coredomain.ObjectsSaver;

public final class MinigameStatsRepositoryImpl_Factory implements Factory {
  private final Provider objectsSaverProvider;

  public MinigameStatsRepositoryImpl_Factory(Provider objectsSaverProvider) {
    this.objectsSaverProvider = objectsSaverProvider;
  }

  @Override
  public MinigameStatsRepositoryImpl get() {
    // Builds a new repository on every call. The cast throws ClassCastException if the provider
    // yields another type.
    return newInstance((ObjectsSaver) objectsSaverProvider.get());
  }

  public static MinigameStatsRepositoryImpl_Factory create(
      Provider objectsSaverProvider) {
    return new MinigameStatsRepositoryImpl_Factory(objectsSaverProvider);
  }

  public static MinigameStatsRepositoryImpl newInstance(ObjectsSaver objectsSaver) {
    return new MinigameStatsRepositoryImpl(objectsSaver);
  }
}
