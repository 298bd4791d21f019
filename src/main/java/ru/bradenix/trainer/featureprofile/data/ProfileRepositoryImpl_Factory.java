/*
 * Supplies ProfileRepositoryImpl objects to a Dagger graph. The factory keeps providers for the
 * API, the user repository and the connection checker, and get resolves all three before calling
 * newInstance, which runs the constructor. create and the public constructor are equivalent entry
 * points, and newInstance can be called directly when the three dependencies are already in hand.
 */
package ru.bradenix.trainer.featureprofile.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bradenix.trainer.coredata.network.ConnectionChecker;
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository;

public final class ProfileRepositoryImpl_Factory implements Factory<ProfileRepositoryImpl> {
  private final Provider<ProfileApi> profileApiProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ConnectionChecker> checkConnectionProvider;

  public ProfileRepositoryImpl_Factory(Provider<ProfileApi> profileApiProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConnectionChecker> checkConnectionProvider) {
    this.profileApiProvider = profileApiProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.checkConnectionProvider = checkConnectionProvider;
  }

  @Override
  public ProfileRepositoryImpl get() {
    // The three providers are resolved left to right, in the constructor's parameter order, each
    // time get runs.
    return newInstance(profileApiProvider.get(), userRepositoryProvider.get(), checkConnectionProvider.get());
  }

  public static ProfileRepositoryImpl_Factory create(Provider<ProfileApi> profileApiProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConnectionChecker> checkConnectionProvider) {
    return new ProfileRepositoryImpl_Factory(profileApiProvider, userRepositoryProvider, checkConnectionProvider);
  }

  public static ProfileRepositoryImpl newInstance(ProfileApi profileApi,
      UserRepository userRepository, ConnectionChecker checkConnection) {
    return new ProfileRepositoryImpl(profileApi, userRepository, checkConnection);
  }
}
