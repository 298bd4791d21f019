package ru.bradenix.trainer.feature_stats.di;

import K5.a_2;

import dagger.internal.c_2;

import dagger.internal.Preconditions;

import retrofit2.O;

import ru.bradenix.trainer.feature_stats.data.TeamStatsApi;

public final class StatsNetworkModule_TeamStatsApiFactory implements c_2 {
  private final a_2 retrofitProvider;

  public StatsNetworkModule_TeamStatsApiFactory(a_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static StatsNetworkModule_TeamStatsApiFactory create(a_2 retrofitProvider) {
    return new StatsNetworkModule_TeamStatsApiFactory(retrofitProvider);
  }

  /**
   * Same pattern as the stats API factory, with the same retrofit instance type. Both APIs are
   * built from whatever retrofit the provider yields.
   */
  public static TeamStatsApi teamStatsApi(O retrofit) {
    TeamStatsApi instance = StatsNetworkModule.INSTANCE.teamStatsApi(retrofit);
    // A null TeamStatsApi from the module fails here rather than at a later call site.
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }

  @Override
  public TeamStatsApi get() {
    return teamStatsApi((O) retrofitProvider.get());
  }
}
