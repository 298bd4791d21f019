package ru.bradenix.trainer.feature_teams.di;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import ru.bradenix.trainer.feature_teams.data.TeamsApi;

/**
 * Provides TeamsApi from a Retrofit instance supplied by the graph.
 */
public final class TeamsModule_Companion_ApiFactory implements Factory<TeamsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TeamsModule_Companion_ApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TeamsApi get() {
    return api(retrofitProvider.get());
  }

  public static TeamsModule_Companion_ApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new TeamsModule_Companion_ApiFactory(retrofitProvider);
  }

  /**
   * The Preconditions.checkNotNullFromProvides check runs on the module's result, so a null returned by TeamsModule.Companion.api is
   * caught here instead of being handed to dependents.
   */
  public static TeamsApi api(Retrofit retrofit) {
    TeamsApi api = TeamsModule.Companion.api(retrofit);
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
