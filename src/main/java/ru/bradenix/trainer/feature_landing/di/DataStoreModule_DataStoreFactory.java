/*
 * Supplies a DataStore by passing the Context from its provider to the dataStore method of the
 * DataStoreModule singleton. get() and the static dataStore share this path, and the result is
 * checked for null before it is returned.
 */
package ru.bradenix.trainer.feature_landing.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DataStoreModule_DataStoreFactory implements Factory {
  private final Provider contextProvider;

  public DataStoreModule_DataStoreFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore get() {
    return dataStore((Context) contextProvider.get());
  }

  public static DataStoreModule_DataStoreFactory create(Provider contextProvider) {
    return new DataStoreModule_DataStoreFactory(contextProvider);
  }

  public static DataStore dataStore(Context context) {
    DataStore dataStore = DataStoreModule.INSTANCE.dataStore(context);
    // Throws if the module method returned null, so this path never returns a null DataStore.
    Preconditions.checkNotNullFromProvides(dataStore);
    return dataStore;
  }
}
