package ru.bradenix.trainer.coredata.di;

import inject.ValueProvider;

import dagger.internal.Factory;

import kotlin.reflect.x;

import ru.bradenix.trainer.coredomain.cache.CacheCleaner;
import ru.bradenix.trainer.coredomain.cache.CacheProvider;

/**
 * Supplies a CacheCleaner built by CoreDataModule.Companion from the provided CacheProvider.
 */
public final class CoreDataModule_Companion_CacheCleanerFactory implements Factory {
  private final ValueProvider cacheProvider;

  public CoreDataModule_Companion_CacheCleanerFactory(ValueProvider cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public CacheCleaner get() {
    return cacheCleaner((CacheProvider) cacheProvider.get());
  }

  public static CoreDataModule_Companion_CacheCleanerFactory create(
      ValueProvider cacheProvider) {
    return new CoreDataModule_Companion_CacheCleanerFactory(cacheProvider);
  }

  /**
   * Routes through the companion object, and x.e is applied to the result before it is handed out.
   */
  public static CacheCleaner cacheCleaner(CacheProvider cacheProvider) {
    CacheCleaner cleaner = CoreDataModule.Companion.cacheCleaner(cacheProvider);
    x.e(cleaner);
    return cleaner;
  }
}
