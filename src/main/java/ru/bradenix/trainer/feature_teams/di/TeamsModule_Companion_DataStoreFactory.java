/*
 * Supplies a DataStore by taking a Context from its provider on each get call and passing it to
 * TeamsModule.Companion.dataStore through the static dataStore method. Callers that already hold a
 * Context can call that method directly.
 */
package ru.bradenix.trainer.feature_teams.di;

import javax.inject.Provider;

import android.content.Context;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class TeamsModule_Companion_DataStoreFactory implements Factory<DataStore> {
  private final Provider<Context> contextProvider;

  public TeamsModule_Companion_DataStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore get() {
    // Nothing is cached here, so each get call queries the provider and the module again.
    return dataStore(contextProvider.get());
  }

  public static TeamsModule_Companion_DataStoreFactory create(Provider<Context> contextProvider) {
    return new TeamsModule_Companion_DataStoreFactory(contextProvider);
  }

  /**
   * The result of TeamsModule.Companion.dataStore passes through Preconditions.checkNotNullFromProvides before being returned, so a
   * null from the module never reaches TeamsRepositoryImpl.
   */
  public static DataStore dataStore(Context context) {
    DataStore dataStore = TeamsModule.Companion.dataStore(context);
    Preconditions.checkNotNullFromProvides(dataStore);
    return dataStore;
  }
}
