package ru.bradenix.trainer.feature_teams.data;

import injection.InstanceProvider;

import android.content.Context;

import androidx.datastore.core.DataStore;

import dagger.internal.c_2;

import ru.bradenix.trainer.coredata.network.ConnectionChecker;
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository;

/**
 * Builds TeamsRepositoryImpl from five providers. Each get call asks every provider again, so
 * whether instances are shared depends on the providers passed in.
 */
public final class TeamsRepositoryImpl_Factory implements c_2<TeamsRepositoryImpl> {
  private final InstanceProvider<Context> contextProvider;

  private final InstanceProvider<TeamsApi> teamsApiProvider;

  private final InstanceProvider<ConnectionChecker> connectionCheckerProvider;

  private final InstanceProvider<UserRepository> userRepositoryProvider;

  private final InstanceProvider<DataStore> dataStoreProvider;

  public TeamsRepositoryImpl_Factory(InstanceProvider<Context> contextProvider,
      InstanceProvider<TeamsApi> teamsApiProvider, InstanceProvider<ConnectionChecker> connectionCheckerProvider,
      InstanceProvider<UserRepository> userRepositoryProvider, InstanceProvider<DataStore> dataStoreProvider) {
    this.contextProvider = contextProvider;
    this.teamsApiProvider = teamsApiProvider;
    this.connectionCheckerProvider = connectionCheckerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public TeamsRepositoryImpl get() {
    // Arguments are fetched in constructor order: context, api, connection checker, user
    // repository, data store. Reordering here must match newInstance.
    return newInstance(contextProvider.get(), teamsApiProvider.get(), connectionCheckerProvider.get(), userRepositoryProvider.get(), dataStoreProvider.get());
  }

  /**
   * Static entry point used by the graph. It only stores the providers and does no lookup until
   * get is called.
   */
  public static TeamsRepositoryImpl_Factory create(InstanceProvider<Context> contextProvider,
      InstanceProvider<TeamsApi> teamsApiProvider, InstanceProvider<ConnectionChecker> connectionCheckerProvider,
      InstanceProvider<UserRepository> userRepositoryProvider, InstanceProvider<DataStore> dataStoreProvider) {
    return new TeamsRepositoryImpl_Factory(contextProvider, teamsApiProvider, connectionCheckerProvider, userRepositoryProvider, dataStoreProvider);
  }

  /**
   * Direct construction without providers, useful where the dependencies are already at hand.
   */
  public static TeamsRepositoryImpl newInstance(Context context, TeamsApi teamsApi,
      ConnectionChecker connectionChecker, UserRepository userRepository,
      DataStore dataStore) {
    return new TeamsRepositoryImpl(context, teamsApi, connectionChecker, userRepository, dataStore);
  }
}
