package ru.bradenix.trainer.featureuser.di;

import kotlin.jvm.functions.Function0;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.bradenix.trainer.featureuser.data.local.UserDao;

public final class UserModule_Companion_ProvideTokenFactory implements Factory<Function0<String>> {
  private final Provider<UserDao> userDaoProvider;

  public UserModule_Companion_ProvideTokenFactory(Provider<UserDao> userDaoProvider) {
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public Function0<String> get() {
    // Resolves the UserDao first, then builds the token function from it, once per get().
    return provideToken(userDaoProvider.get());
  }

  public static UserModule_Companion_ProvideTokenFactory create(Provider<UserDao> userDaoProvider) {
    return new UserModule_Companion_ProvideTokenFactory(userDaoProvider);
  }

  /**
   * Shares its Function0 type with provideUserCleaner. The two are told apart by binding, not by
   * type, and a null result throws.
   */
  public static Function0<String> provideToken(UserDao userDao) {
    return Preconditions.checkNotNullFromProvides(UserModule.Companion.provideToken(userDao));
  }
}
