/*
 * Builds StatsRepositoryImpl from six dependencies, each held as an untyped Provider. The static
 * create() only wraps the providers. get() resolves all six and passes them to newInstance(),
 * which calls the repository constructor with them in order.
 */
package ru.bradenix.trainer.feature_stats.data;

import javax.inject.Provider;

import dagger.internal.Factory;

import ru.bradenix.trainer.coredata.network.ConnectionChecker;
import ru.bradenix.trainer.coredomain.SubjectsProvider;
import ru.bradenix.trainer.feature_stats.domain.TrainDaysWidgetUpdater;
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository;

public final class StatsRepositoryImpl_Factory implements Factory {
  /**
   * The providers are raw, so the declared types are checked only by the casts in get(); a
   * provider returning another type fails there with ClassCastException.
   */
  private final Provider apiProvider;

  private final Provider teamApiProvider;

  private final Provider checkConnectionProvider;

  private final Provider subjectsRepositoryProvider;

  private final Provider widgetUpdaterProvider;

  private final Provider userRepositoryProvider;

  /**
   * Only stores the providers without calling them, so no dependency is resolved until get() runs.
   */
  public StatsRepositoryImpl_Factory(Provider apiProvider, Provider teamApiProvider,
      Provider checkConnectionProvider, Provider subjectsRepositoryProvider,
      Provider widgetUpdaterProvider, Provider userRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.teamApiProvider = teamApiProvider;
    this.checkConnectionProvider = checkConnectionProvider;
    this.subjectsRepositoryProvider = subjectsRepositoryProvider;
    this.widgetUpdaterProvider = widgetUpdaterProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static StatsRepositoryImpl_Factory create(Provider apiProvider,
      Provider teamApiProvider, Provider checkConnectionProvider,
      Provider subjectsRepositoryProvider, Provider widgetUpdaterProvider,
      Provider userRepositoryProvider) {
    return new StatsRepositoryImpl_Factory(apiProvider, teamApiProvider, checkConnectionProvider, subjectsRepositoryProvider, widgetUpdaterProvider, userRepositoryProvider);
  }

  /**
   * Takes already resolved dependencies in the StatsRepositoryImpl constructor's order; the
   * parameters are positional, so that order must be kept.
   */
  public static StatsRepositoryImpl newInstance(StatsApi api, TeamStatsApi teamApi,
      ConnectionChecker checkConnection, SubjectsProvider subjectsRepository,
      TrainDaysWidgetUpdater widgetUpdater, UserRepository userRepository) {
    return new StatsRepositoryImpl(api, teamApi, checkConnection, subjectsRepository, widgetUpdater, userRepository);
  }

  @Override
  public StatsRepositoryImpl get() {
    // Calls every provider exactly once per get(), in field order, then builds a new repository
    // from the results; whether a dependency instance repeats across calls depends on each
    // provider.
    return newInstance((StatsApi) apiProvider.get(), (TeamStatsApi) teamApiProvider.get(), (ConnectionChecker) checkConnectionProvider.get(), (SubjectsProvider) subjectsRepositoryProvider.get(), (TrainDaysWidgetUpdater) widgetUpdaterProvider.get(), (UserRepository) userRepositoryProvider.get());
  }
}
