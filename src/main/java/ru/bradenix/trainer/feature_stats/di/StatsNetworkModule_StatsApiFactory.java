/*
 * Supplies StatsApi by passing a Retrofit instance from its single provider to the statsApi method
 * of StatsNetworkModule.INSTANCE.
 */
package ru.bradenix.trainer.feature_stats.di;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import ru.bradenix.trainer.feature_stats.data.StatsApi;

public final class StatsNetworkModule_StatsApiFactory implements Factory {
  private final Provider retrofitProvider;

  public StatsNetworkModule_StatsApiFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static StatsNetworkModule_StatsApiFactory create(Provider retrofitProvider) {
    return new StatsNetworkModule_StatsApiFactory(retrofitProvider);
  }

  public static StatsApi statsApi(Retrofit retrofit) {
    StatsApi instance = StatsNetworkModule.INSTANCE.statsApi(retrofit);
    // A null from the module method is rejected here with an exception instead of being returned.
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }

  @Override
  public StatsApi get() {
    // Resolves Retrofit and calls the module method again on every get().
    return statsApi((Retrofit) retrofitProvider.get());
  }
}
