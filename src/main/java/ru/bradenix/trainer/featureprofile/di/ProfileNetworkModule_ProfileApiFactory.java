/*
 * Supplies the ProfileApi binding. get takes a Retrofit from its provider and passes it to the
 * static profileApi, which asks ProfileNetworkModule's INSTANCE to build the API and null-checks
 * the result.
 */
package ru.bradenix.trainer.featureprofile.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import ru.bradenix.trainer.featureprofile.data.ProfileApi;

public final class ProfileNetworkModule_ProfileApiFactory implements Factory<ProfileApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ProfileNetworkModule_ProfileApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProfileApi get() {
    // Each get call asks the provider for Retrofit and the module for an API object. This factory
    // keeps no cached instance of its own.
    return profileApi(retrofitProvider.get());
  }

  public static ProfileNetworkModule_ProfileApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ProfileNetworkModule_ProfileApiFactory(retrofitProvider);
  }

  /**
   * The Retrofit argument is handed to the module unchanged, and the result passes through Preconditions.checkNotNullFromProvides
   * before it is returned.
   */
  public static ProfileApi profileApi(Retrofit retrofit) {
    ProfileApi api = ProfileNetworkModule.INSTANCE.profileApi(retrofit);
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
