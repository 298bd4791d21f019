package ru.bradenix.trainer.feature_teams.di;

import injection.InstanceProvider;

import android.content.Context;

import androidx.datastore.core.DataStore;

import dagger.internal.c_2;

import dagger.internal.Preconditions;

/**
 * Provides the teams DataStore from a Context.
 */
public final class TeamsModule_Companion_DataStoreFactory implements c_2<DataStore> {
  private final InstanceProvider<Context> contextProvider;

  public TeamsModule_Companion_DataStoreFactory(InstanceProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore get() {
    return dataStore(contextProvider.get());
  }

  public static TeamsModule_Companion_DataStoreFactory create(InstanceProvider<Context> contextProvider) {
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
