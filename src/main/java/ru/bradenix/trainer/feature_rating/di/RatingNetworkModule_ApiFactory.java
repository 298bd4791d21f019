/*
 * Supplies a RatingApi from a Retrofit instance. get casts the provider's value, then api
 * delegates to the RatingNetworkModule singleton. The built service is returned only after a
 * non-null check.
 */
package ru.bradenix.trainer.feature_rating.di;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import ru.bradenix.trainer.feature_rating.data.RatingApi;

public final class RatingNetworkModule_ApiFactory implements Factory {
  private final Provider retrofitProvider;

  public RatingNetworkModule_ApiFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RatingApi get() {
    return api((Retrofit) retrofitProvider.get());
  }

  public static RatingNetworkModule_ApiFactory create(Provider retrofitProvider) {
    return new RatingNetworkModule_ApiFactory(retrofitProvider);
  }

  public static RatingApi api(Retrofit retrofit) {
    RatingApi api = RatingNetworkModule.INSTANCE.api(retrofit);
    // A null from the module fails here with NullPointerException instead of later at a use site.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
