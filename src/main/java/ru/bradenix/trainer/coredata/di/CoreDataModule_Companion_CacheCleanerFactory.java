/*
 * Supplies a CacheCleaner built from a CacheProvider: get() fetches the provider's value and calls
 * the module companion's cacheCleaner, with no caching, so each get() yields whatever the
 * companion returns for that call.
 */
package ru.bradenix.trainer.coredata.di;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import ru.bradenix.trainer.coredomain.cache.CacheCleaner;
import ru.bradenix.trainer.coredomain.cache.CacheProvider;

public final class CoreDataModule_Companion_CacheCleanerFactory implements Factory {
  private final Provider cacheProvider;

  public CoreDataModule_Companion_CacheCleanerFactory(Provider cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public CacheCleaner get() {
    // The raw Provider is cast to CacheProvider; any other type throws ClassCastException here.
    return cacheCleaner((CacheProvider) cacheProvider.get());
  }

  public static CoreDataModule_Companion_CacheCleanerFactory create(
      Provider cacheProvider) {
    return new CoreDataModule_Companion_CacheCleanerFactory(cacheProvider);
  }

  /**
   * Routes through the companion object, and Preconditions.checkNotNullFromProvides is applied to the result before it is handed out.
   */
  public static CacheCleaner cacheCleaner(CacheProvider cacheProvider) {
    CacheCleaner cleaner = CoreDataModule.Companion.cacheCleaner(cacheProvider);
    // Throws NullPointerException if the companion returned null.
    Preconditions.checkNotNullFromProvides(cleaner);
    return cleaner;
  }
}
