/*
 * Supplies SubjectsApi by handing the Retrofit instance from its provider to
 * SubjectsNetworkModule.subjectsApi, which builds the API from it.
 */
package ru.bradenix.trainer.featuresubjects.di;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.bradenix.trainer.featuresubjects.data.SubjectsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubjectsNetworkModule_SubjectsApiFactory implements Factory<SubjectsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public SubjectsNetworkModule_SubjectsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SubjectsApi get() {
    return subjectsApi(retrofitProvider.get());
  }

  public static SubjectsNetworkModule_SubjectsApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new SubjectsNetworkModule_SubjectsApiFactory(retrofitProvider);
  }

  public static SubjectsApi subjectsApi(Retrofit retrofit) {
    // Each get() asks the module again, and a null result throws instead of being returned.
    return Preconditions.checkNotNullFromProvides(SubjectsNetworkModule.INSTANCE.subjectsApi(retrofit));
  }
}
