/*
 * Supplies a no-argument function returning kotlin.Unit for Dagger, obtained from
 * UserModule.Companion.provideUserCleaner with a UserDao taken from its provider.
 */
package ru.bradenix.trainer.featureuser.di;

import kotlin.jvm.functions.Function0;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.bradenix.trainer.featureuser.data.local.UserDao;

public final class UserModule_Companion_ProvideUserCleanerFactory implements Factory<Function0<kotlin.Unit>> {
  private final Provider<UserDao> userDaoProvider;

  public UserModule_Companion_ProvideUserCleanerFactory(Provider<UserDao> userDaoProvider) {
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public Function0<kotlin.Unit> get() {
    // The UserDao is resolved on every get(), so each call asks the module again with whatever the
    // provider returns.
    return provideUserCleaner(userDaoProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static UserModule_Companion_ProvideUserCleanerFactory create(
      Provider<UserDao> userDaoProvider) {
    return new UserModule_Companion_ProvideUserCleanerFactory(userDaoProvider);
  }

  /**
   * Returns the same Function0 type as provideToken, built from the same UserDao. A null result
   * throws a NullPointerException.
   */
  public static Function0<kotlin.Unit> provideUserCleaner(UserDao userDao) {
    return Preconditions.checkNotNullFromProvides(UserModule.Companion.provideUserCleaner(userDao));
  }
}
