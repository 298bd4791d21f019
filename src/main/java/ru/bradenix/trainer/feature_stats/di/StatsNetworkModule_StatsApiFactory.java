package ru.bradenix.trainer.feature_stats.di;

import K5.a_2;

import dagger.internal.c_2;

import dagger.internal.Preconditions;

import retrofit2.O;

import ru.bradenix.trainer.feature_stats.data.StatsApi;

public final class StatsNetworkModule_StatsApiFactory implements c_2 {
  private final a_2 retrofitProvider;

  public StatsNetworkModule_StatsApiFactory(a_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static StatsNetworkModule_StatsApiFactory create(a_2 retrofitProvider) {
    return new StatsNetworkModule_StatsApiFactory(retrofitProvider);
  }

  /**
   * Delegates to the module's singleton object. The check below runs before the instance escapes.
   */
  public static StatsApi statsApi(O retrofit) {
    StatsApi instance = StatsNetworkModule.INSTANCE.statsApi(retrofit);
    // Rejects a null API from the module here, so the failure shows up at the binding instead of
    // at a later use.
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }

  @Override
  public StatsApi get() {
    return statsApi((O) retrofitProvider.get());
  }
}
