/*
 * Supplies the TrainApi for the train feature. get() reads the Retrofit from an untyped provider,
 * casts it, and hands it to the TrainModule companion, which builds the API.
 */
package ru.bradenix.trainer.featuretrain.di;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import ru.bradenix.trainer.featuretrain.data.TrainApi;

/**
 * Supplies the TrainApi that TrainModule.Companion creates from the authorized Retrofit.
 */
public final class TrainModule_Companion_TrainApiFactory implements Factory {
  private final Provider retrofitProvider;

  public TrainModule_Companion_TrainApiFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TrainApi get() {
    // The provider must yield a Retrofit; anything else fails this cast with ClassCastException.
    return trainApi((Retrofit) retrofitProvider.get());
  }

  public static TrainModule_Companion_TrainApiFactory create(Provider retrofitProvider) {
    return new TrainModule_Companion_TrainApiFactory(retrofitProvider);
  }

  public static TrainApi trainApi(Retrofit retrofit) {
    TrainApi api = TrainModule.Companion.trainApi(retrofit);
    // The result is checked before it is returned, so a null from the companion throws here rather
    // than at the injection site.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
