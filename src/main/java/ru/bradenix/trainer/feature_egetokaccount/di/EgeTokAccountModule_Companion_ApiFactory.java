/*
 * Dagger factory for EgeTokAccountApi. get asks the Retrofit provider for an instance on each call
 * and passes it to the module's companion api method. The static create and api methods let other
 * factories build the same value without an instance.
 */
package ru.bradenix.trainer.feature_egetokaccount.di;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import ru.bradenix.trainer.feature_egetokaccount.data.EgeTokAccountApi;

/**
 * Provides EgeTokAccountApi from the authorized Retrofit instance supplied by the graph.
 */
public final class EgeTokAccountModule_Companion_ApiFactory implements Factory<EgeTokAccountApi> {
  private final Provider<Retrofit> retrofitProvider;

  public EgeTokAccountModule_Companion_ApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EgeTokAccountApi get() {
    // Resolves Retrofit at call time, not at construction, so the graph decides which instance is
    // used.
    return api(retrofitProvider.get());
  }

  public static EgeTokAccountModule_Companion_ApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new EgeTokAccountModule_Companion_ApiFactory(retrofitProvider);
  }

  public static EgeTokAccountApi api(Retrofit retrofit) {
    EgeTokAccountApi api = EgeTokAccountModule.Companion.api(retrofit);
    // Throws if the module's method returned null, so callers never receive a null API.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
