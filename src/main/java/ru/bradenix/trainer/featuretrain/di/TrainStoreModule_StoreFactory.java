/*
 * Supplies the training DataStore. get() takes a Context from an untyped provider, casts it and
 * passes it to TrainStoreModule.store, returning the store only once it is known to be non-null.
 */
package ru.bradenix.trainer.featuretrain.di;

import javax.inject.Provider;

import android.content.Context;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

/**
 * Supplies the training DataStore that TrainStoreModule builds from a Context.
 */
public final class TrainStoreModule_StoreFactory implements Factory {
  private final Provider contextProvider;

  public TrainStoreModule_StoreFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore get() {
    // The provider must yield a Context, or the cast throws.
    return store((Context) contextProvider.get());
  }

  public static TrainStoreModule_StoreFactory create(Provider contextProvider) {
    return new TrainStoreModule_StoreFactory(contextProvider);
  }

  public static DataStore store(Context context) {
    DataStore dataStore = TrainStoreModule.INSTANCE.store(context);
    // This class holds no store, so each call asks the module anew.
    Preconditions.checkNotNullFromProvides(dataStore);
    return dataStore;
  }
}
