/*
 * Supplies the UserDatabase for Dagger, taking a Context from its provider on each get() and
 * passing it to UserModule.Companion.provideDatabase; UserDatabase is the type that
 * UserModule_Companion_ProvideUserDaoFactory consumes.
 */
package ru.bradenix.trainer.featureuser.di;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.bradenix.trainer.featureuser.data.local.UserDatabase;

public final class UserModule_Companion_ProvideDatabaseFactory implements Factory<UserDatabase> {
  private final Provider<Context> applicationContextProvider;

  public UserModule_Companion_ProvideDatabaseFactory(Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public UserDatabase get() {
    return provideDatabase(applicationContextProvider.get());
  }

  public static UserModule_Companion_ProvideDatabaseFactory create(
      Provider<Context> applicationContextProvider) {
    return new UserModule_Companion_ProvideDatabaseFactory(applicationContextProvider);
  }

  public static UserDatabase provideDatabase(Context applicationContext) {
    // A null from the module raises a NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(UserModule.Companion.provideDatabase(applicationContext));
  }
}
