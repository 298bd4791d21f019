/*
 * Builds TeamsRepositoryImpl by taking one value from each of five providers on every get call and
 * passing them to the constructor. The static create only stores the providers, and newInstance is
 * the single place that calls the constructor, so get and direct callers use the same argument
 * order.
 */
package ru.bradenix.trainer.feature_teams.data;

import javax.inject.Provider;

import android.content.Context;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;

import ru.bradenix.trainer.coredata.network.ConnectionChecker;
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository;

public final class TeamsRepositoryImpl_Factory implements Factory<TeamsRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<TeamsApi> teamsApiProvider;

  private final Provider<ConnectionChecker> connectionCheckerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * The provider uses the raw DataStore type, as newInstance does, so no element type is checked
   * at this point.
   */
  private final Provider<DataStore> dataStoreProvider;

  public TeamsRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<TeamsApi> teamsApiProvider, Provider<ConnectionChecker> connectionCheckerProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<DataStore> dataStoreProvider) {
    this.contextProvider = contextProvider;
    this.teamsApiProvider = teamsApiProvider;
    this.connectionCheckerProvider = connectionCheckerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public TeamsRepositoryImpl get() {
    // Each get call asks all five providers again, and this class keeps nothing between calls, so
    // whether the same dependencies come back depends on how those providers behave.
    return newInstance(contextProvider.get(), teamsApiProvider.get(), connectionCheckerProvider.get(), userRepositoryProvider.get(), dataStoreProvider.get());
  }

  public static TeamsRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<TeamsApi> teamsApiProvider, Provider<ConnectionChecker> connectionCheckerProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<DataStore> dataStoreProvider) {
    return new TeamsRepositoryImpl_Factory(contextProvider, teamsApiProvider, connectionCheckerProvider, userRepositoryProvider, dataStoreProvider);
  }

  public static TeamsRepositoryImpl newInstance(Context context, TeamsApi teamsApi,
      ConnectionChecker connectionChecker, UserRepository userRepository,
      DataStore dataStore) {
    return new TeamsRepositoryImpl(context, teamsApi, connectionChecker, userRepository, dataStore);
  }
}
