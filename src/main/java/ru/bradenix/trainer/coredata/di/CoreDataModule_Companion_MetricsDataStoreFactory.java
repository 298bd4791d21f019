/*
 * Supplies the DataStore that CoreDataModule's companion builds from a Context; get() fetches the
 * Context on every call and returns the null-checked result.
 */
package ru.bradenix.trainer.coredata.di;

import javax.inject.Provider;

import android.content.Context;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class CoreDataModule_Companion_MetricsDataStoreFactory implements Factory {
  private final Provider contextProvider;

  public CoreDataModule_Companion_MetricsDataStoreFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore get() {
    return metricsDataStore((Context) contextProvider.get());
  }

  public static CoreDataModule_Companion_MetricsDataStoreFactory create(Provider contextProvider) {
    return new CoreDataModule_Companion_MetricsDataStoreFactory(contextProvider);
  }

  /**
   * Static path for callers that already hold a Context; no provider is involved.
   */
  public static DataStore metricsDataStore(Context context) {
    DataStore dataStore = CoreDataModule.Companion.metricsDataStore(context);
    // A null DataStore from the companion makes this throw NullPointerException instead of being
    // returned.
    Preconditions.checkNotNullFromProvides(dataStore);
    return dataStore;
  }
}
