/*
 * Creates LruCacheProvider objects with no dependencies; create() always returns one shared
 * factory, while get() still builds a new provider on every call.
 */
package ru.bradenix.trainer.coredata.cache.lrucache;

import dagger.internal.Factory;

public final class LruCacheProvider_Factory implements Factory {
  @Override
  public LruCacheProvider get() {
    return newInstance();
  }

  public static LruCacheProvider_Factory create() {
    return InstanceHolder.instance();
  }

  public static LruCacheProvider newInstance() {
    return new LruCacheProvider();
  }

  /**
   * Initialized on the first call to instance(), so the shared factory is built lazily and only
   * once.
   */
  public static final class InstanceHolder {
    private static final LruCacheProvider_Factory INSTANCE = new LruCacheProvider_Factory();

    private InstanceHolder() {
    }

    public static LruCacheProvider_Factory instance() {
      return INSTANCE;
    }
  }
}
