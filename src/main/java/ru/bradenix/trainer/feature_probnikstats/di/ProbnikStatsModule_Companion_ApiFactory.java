/*
 * Supplies a ProbnikStatsApi built from a Retrofit instance. get takes the Retrofit from the
 * injected provider and hands it to the static api method. That method asks
 * ProbnikStatsModule.Companion.api to build the service and returns the result only if it is
 * non-null.
 */
package ru.bradenix.trainer.feature_probnikstats.di;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import ru.bradenix.trainer.feature_probnikstats.data.ProbnikStatsApi;

public final class ProbnikStatsModule_Companion_ApiFactory implements Factory {
  private final Provider retrofitProvider;

  public ProbnikStatsModule_Companion_ApiFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProbnikStatsApi get() {
    // The provider is raw, so it is queried on every call and its result is cast. A value that is
    // not a Retrofit fails here with ClassCastException.
    return api((Retrofit) retrofitProvider.get());
  }

  public static ProbnikStatsModule_Companion_ApiFactory create(
      Provider retrofitProvider) {
    return new ProbnikStatsModule_Companion_ApiFactory(retrofitProvider);
  }

  public static ProbnikStatsApi api(Retrofit retrofit) {
    ProbnikStatsApi api = ProbnikStatsModule.Companion.api(retrofit);
    // The module result passes through Preconditions.checkNotNullFromProvides before being returned.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
