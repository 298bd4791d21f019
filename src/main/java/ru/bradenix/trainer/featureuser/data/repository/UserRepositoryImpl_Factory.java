/*
 * Builds UserRepositoryImpl for Dagger from seven providers, one per constructor argument. The
 * constructor and create only store the providers; nothing is resolved until get(), which asks
 * each provider once and passes the results to newInstance in constructor order. Every get() call
 * builds a new repository, so any sharing of dependencies comes from the providers themselves.
 */
package ru.bradenix.trainer.featureuser.data.repository;

import javax.inject.Provider;

import android.content.Context;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;

import ru.bradenix.trainer.coredata.network.ConnectionChecker;
import ru.bradenix.trainer.coredomain.Metrics;
import ru.bradenix.trainer.featureuser.data.local.StreakWidgetUpdater;
import ru.bradenix.trainer.featureuser.data.local.UserDao;
import ru.bradenix.trainer.featureuser.data.remote.UserApi;

public final class UserRepositoryImpl_Factory implements Factory<UserRepositoryImpl> {
  private final Provider<UserApi> userApiProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<ConnectionChecker> checkConnectionProvider;

  /**
   * DataStore is held as a raw type, with no element type.
   */
  private final Provider<DataStore> dataStoreProvider;

  private final Provider<StreakWidgetUpdater> widgetUpdaterProvider;

  private final Provider<Metrics> metricsProvider;

  private final Provider<Context> contextProvider;

  /**
   * Providers are kept unresolved, so their dependencies are created only when get() runs.
   */
  public UserRepositoryImpl_Factory(Provider<UserApi> userApiProvider,
      Provider<UserDao> userDaoProvider, Provider<ConnectionChecker> checkConnectionProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<StreakWidgetUpdater> widgetUpdaterProvider, Provider<Metrics> metricsProvider,
      Provider<Context> contextProvider) {
    this.userApiProvider = userApiProvider;
    this.userDaoProvider = userDaoProvider;
    this.checkConnectionProvider = checkConnectionProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.widgetUpdaterProvider = widgetUpdaterProvider;
    this.metricsProvider = metricsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserRepositoryImpl get() {
    // Provider calls run left to right in argument order, so a provider that throws stops the ones
    // after it from being called.
    return newInstance(userApiProvider.get(), userDaoProvider.get(), checkConnectionProvider.get(), dataStoreProvider.get(), widgetUpdaterProvider.get(), metricsProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point doing the same as the constructor.
   */
  public static UserRepositoryImpl_Factory create(Provider<UserApi> userApiProvider,
      Provider<UserDao> userDaoProvider, Provider<ConnectionChecker> checkConnectionProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<StreakWidgetUpdater> widgetUpdaterProvider, Provider<Metrics> metricsProvider,
      Provider<Context> contextProvider) {
    return new UserRepositoryImpl_Factory(userApiProvider, userDaoProvider, checkConnectionProvider, dataStoreProvider, widgetUpdaterProvider, metricsProvider, contextProvider);
  }

  /**
   * Builds the repository directly from already resolved dependencies, bypassing every provider.
   */
  public static UserRepositoryImpl newInstance(UserApi userApi, UserDao userDao,
      ConnectionChecker checkConnection, DataStore dataStore,
      StreakWidgetUpdater widgetUpdater, Metrics metrics, Context context) {
    return new UserRepositoryImpl(userApi, userDao, checkConnection, dataStore, widgetUpdater, metrics, context);
  }
}
