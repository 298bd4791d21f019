/*
 * Builds a LandingRepositoryImpl from three injected providers: a Context, a SubjectsRepository
 * and a DataStore. The constructor or create stores the providers. Each get() then pulls one value
 * from each provider and hands them to newInstance, which calls the repository constructor.
 * newInstance can also be called on its own with ready values, with no providers involved.
 */
package ru.bradenix.trainer.feature_landing.data;

import android.content.Context;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bradenix.trainer.featuresubjects.domain.SubjectsRepository;

public final class LandingRepositoryImpl_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider subjectsRepositoryProvider;

  private final Provider dataStoreProvider;

  public LandingRepositoryImpl_Factory(Provider contextProvider,
      Provider subjectsRepositoryProvider,
      Provider dataStoreProvider) {
    this.contextProvider = contextProvider;
    this.subjectsRepositoryProvider = subjectsRepositoryProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public LandingRepositoryImpl get() {
    // The providers are raw, so each value arrives as Object and is cast here; a provider of the
    // wrong type throws ClassCastException at this point. Each call builds a new repository.
    return newInstance((Context) contextProvider.get(), (SubjectsRepository) subjectsRepositoryProvider.get(), (DataStore) dataStoreProvider.get());
  }

  public static LandingRepositoryImpl_Factory create(Provider contextProvider,
      Provider subjectsRepositoryProvider,
      Provider dataStoreProvider) {
    return new LandingRepositoryImpl_Factory(contextProvider, subjectsRepositoryProvider, dataStoreProvider);
  }

  public static LandingRepositoryImpl newInstance(Context context,
      SubjectsRepository subjectsRepository, DataStore dataStore) {
    return new LandingRepositoryImpl(context, subjectsRepository, dataStore);
  }
}
