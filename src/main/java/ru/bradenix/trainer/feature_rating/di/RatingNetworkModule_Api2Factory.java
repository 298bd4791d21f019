/*
 * Supplies a TeamRatingApi from a Retrofit instance. get casts the provider's value, then api2
 * delegates to the api2 method of the RatingNetworkModule singleton instance. That result is
 * returned only when non-null.
 */
package ru.bradenix.trainer.feature_rating.di;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import ru.bradenix.trainer.feature_rating.data.TeamRatingApi;

public final class RatingNetworkModule_Api2Factory implements Factory {
  private final Provider retrofitProvider;

  public RatingNetworkModule_Api2Factory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TeamRatingApi get() {
    return api2((Retrofit) retrofitProvider.get());
  }

  public static RatingNetworkModule_Api2Factory create(Provider retrofitProvider) {
    return new RatingNetworkModule_Api2Factory(retrofitProvider);
  }

  public static TeamRatingApi api2(Retrofit retrofit) {
    TeamRatingApi api = RatingNetworkModule.INSTANCE.api2(retrofit);
    // Throws NullPointerException if the module returned null, so a null service never reaches
    // injected classes.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
