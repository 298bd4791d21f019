/*
 * Supplies the DataStore for Dagger: each get() takes a Context from its provider and hands it to
 * UserModule.Companion.provideDataStore.
 */
package ru.bradenix.trainer.featureuser.di;

import javax.inject.Provider;

import android.content.Context;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_Companion_ProvideDataStoreFactory implements Factory<DataStore> {
  private final Provider<Context> contextProvider;

  public UserModule_Companion_ProvideDataStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore get() {
    return provideDataStore(contextProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static UserModule_Companion_ProvideDataStoreFactory create(
      Provider<Context> contextProvider) {
    return new UserModule_Companion_ProvideDataStoreFactory(contextProvider);
  }

  public static DataStore provideDataStore(Context context) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // get() never hands back a null DataStore.
    return Preconditions.checkNotNullFromProvides(UserModule.Companion.provideDataStore(context));
  }
}
