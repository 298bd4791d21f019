/*
 * Supplies the subjects DataStore. get() takes a Context from its provider and asks the companion
 * object of SubjectsModule to build the store, rejecting a null result.
 */
package ru.bradenix.trainer.featuresubjects.di;

import javax.inject.Provider;

import android.content.Context;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubjectsModule_Companion_ProvideSubjectsDataStoreFactory implements Factory<DataStore> {
  private final Provider<Context> contextProvider;

  public SubjectsModule_Companion_ProvideSubjectsDataStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore get() {
    return provideSubjectsDataStore(contextProvider.get());
  }

  public static SubjectsModule_Companion_ProvideSubjectsDataStoreFactory create(Provider<Context> contextProvider) {
    return new SubjectsModule_Companion_ProvideSubjectsDataStoreFactory(contextProvider);
  }

  public static DataStore provideSubjectsDataStore(Context context) {
    // This class keeps no store of its own, so every call goes back to the companion.
    return Preconditions.checkNotNullFromProvides(SubjectsModule.Companion.provideSubjectsDataStore(context));
  }
}
