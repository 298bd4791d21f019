/*
 * Supplies TeamStatsApi by passing a Retrofit instance from its single provider to the
 * teamStatsApi method of StatsNetworkModule.INSTANCE.
 */
package ru.bradenix.trainer.feature_stats.di;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import ru.bradenix.trainer.feature_stats.data.TeamStatsApi;

public final class StatsNetworkModule_TeamStatsApiFactory implements Factory {
  private final Provider retrofitProvider;

  public StatsNetworkModule_TeamStatsApiFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static StatsNetworkModule_TeamStatsApiFactory create(Provider retrofitProvider) {
    return new StatsNetworkModule_TeamStatsApiFactory(retrofitProvider);
  }

  public static TeamStatsApi teamStatsApi(Retrofit retrofit) {
    TeamStatsApi instance = StatsNetworkModule.INSTANCE.teamStatsApi(retrofit);
    // A null result from the module method throws here rather than reaching a consumer.
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }

  @Override
  public TeamStatsApi get() {
    // Each get() fetches Retrofit afresh and asks the module for the API again.
    return teamStatsApi((Retrofit) retrofitProvider.get());
  }
}
