/*
 * Supplies UserDao for Dagger by taking a UserDatabase from its provider and asking
 * UserModule.Companion.provideUserDao for the DAO, so the database must be obtained before the
 * DAO.
 */
package ru.bradenix.trainer.featureuser.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.bradenix.trainer.featureuser.data.local.UserDao;
import ru.bradenix.trainer.featureuser.data.local.UserDatabase;

public final class UserModule_Companion_ProvideUserDaoFactory implements Factory<UserDao> {
  private final Provider<UserDatabase> roomUserDatabaseProvider;

  public UserModule_Companion_ProvideUserDaoFactory(
      Provider<UserDatabase> roomUserDatabaseProvider) {
    this.roomUserDatabaseProvider = roomUserDatabaseProvider;
  }

  @Override
  public UserDao get() {
    // The database provider is called on every get(); any reuse of one database comes from that
    // provider.
    return provideUserDao(roomUserDatabaseProvider.get());
  }

  public static UserModule_Companion_ProvideUserDaoFactory create(
      Provider<UserDatabase> roomUserDatabaseProvider) {
    return new UserModule_Companion_ProvideUserDaoFactory(roomUserDatabaseProvider);
  }

  public static UserDao provideUserDao(UserDatabase roomUserDatabase) {
    // A null DAO from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(UserModule.Companion.provideUserDao(roomUserDatabase));
  }
}
