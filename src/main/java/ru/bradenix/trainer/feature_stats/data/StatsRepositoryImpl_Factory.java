package ru.bradenix.trainer.feature_stats.data;

import K5.a_2;

import dagger.internal.c_2;

import ru.bradenix.trainer.coredata.network.ConnectionChecker;
import ru.bradenix.trainer.coredomain.SubjectsProvider;
import ru.bradenix.trainer.feature_stats.domain.TrainDaysWidgetUpdater;
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository;

/**
 * Builds a StatsRepositoryImpl from six providers, each taking one dependency. No provider is read
 * until get() is called, so building the factory never triggers work upstream.
 */
public final class StatsRepositoryImpl_Factory implements c_2 {
  private final a_2 apiProvider;

  private final a_2 teamApiProvider;

  private final a_2 checkConnectionProvider;

  private final a_2 subjectsRepositoryProvider;

  private final a_2 widgetUpdaterProvider;

  private final a_2 userRepositoryProvider;

  public StatsRepositoryImpl_Factory(a_2 apiProvider, a_2 teamApiProvider,
      a_2 checkConnectionProvider, a_2 subjectsRepositoryProvider,
      a_2 widgetUpdaterProvider, a_2 userRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.teamApiProvider = teamApiProvider;
    this.checkConnectionProvider = checkConnectionProvider;
    this.subjectsRepositoryProvider = subjectsRepositoryProvider;
    this.widgetUpdaterProvider = widgetUpdaterProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static StatsRepositoryImpl_Factory create(a_2 apiProvider,
      a_2 teamApiProvider, a_2 checkConnectionProvider,
      a_2 subjectsRepositoryProvider, a_2 widgetUpdaterProvider,
      a_2 userRepositoryProvider) {
    return new StatsRepositoryImpl_Factory(apiProvider, teamApiProvider, checkConnectionProvider, subjectsRepositoryProvider, widgetUpdaterProvider, userRepositoryProvider);
  }

  /**
   * Argument order must match the StatsRepositoryImpl constructor. Swapping two parameters of the
   * same type would still compile but wire the wrong objects.
   */
  public static StatsRepositoryImpl newInstance(StatsApi api, TeamStatsApi teamApi,
      ConnectionChecker checkConnection, SubjectsProvider subjectsRepository,
      TrainDaysWidgetUpdater widgetUpdater, UserRepository userRepository) {
    return new StatsRepositoryImpl(api, teamApi, checkConnection, subjectsRepository, widgetUpdater, userRepository);
  }

  @Override
  public StatsRepositoryImpl get() {
    // Each get() reads every provider again. Whether instances are shared depends on how those
    // providers are scoped, not on this factory.
    return newInstance((StatsApi) apiProvider.get(), (TeamStatsApi) teamApiProvider.get(), (ConnectionChecker) checkConnectionProvider.get(), (SubjectsProvider) subjectsRepositoryProvider.get(), (TrainDaysWidgetUpdater) widgetUpdaterProvider.get(), (UserRepository) userRepositoryProvider.get());
  }
}
