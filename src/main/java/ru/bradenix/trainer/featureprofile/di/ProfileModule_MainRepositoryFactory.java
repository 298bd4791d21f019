/*
 * Provides the ProfileRepository binding by going through ProfileModule rather than a constructor.
 * get resolves the API, user repository and connection checker providers, and the static
 * mainRepository passes them to the module's INSTANCE and checks the result. The type handed out
 * is the ProfileRepository interface, and the module decides the concrete class.
 */
package ru.bradenix.trainer.featureprofile.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import ru.bradenix.trainer.coredata.network.ConnectionChecker;
import ru.bradenix.trainer.featureprofile.data.ProfileApi;
import ru.bradenix.trainer.featureprofile.domain.ProfileRepository;
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository;

public final class ProfileModule_MainRepositoryFactory implements Factory<ProfileRepository> {
  private final Provider<ProfileApi> profileApiProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ConnectionChecker> checkConnectionProvider;

  public ProfileModule_MainRepositoryFactory(Provider<ProfileApi> profileApiProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConnectionChecker> checkConnectionProvider) {
    this.profileApiProvider = profileApiProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.checkConnectionProvider = checkConnectionProvider;
  }

  @Override
  public ProfileRepository get() {
    // Goes through the static mainRepository instead of calling the module itself, so the null
    // check below also applies to values obtained through get.
    return mainRepository(profileApiProvider.get(), userRepositoryProvider.get(), checkConnectionProvider.get());
  }

  public static ProfileModule_MainRepositoryFactory create(Provider<ProfileApi> profileApiProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConnectionChecker> checkConnectionProvider) {
    return new ProfileModule_MainRepositoryFactory(profileApiProvider, userRepositoryProvider, checkConnectionProvider);
  }

  /**
   * The module result is passed to Preconditions.checkNotNullFromProvides before it is returned. That call is kept, so the module's
   * return value goes through the same step on every path.
   */
  public static ProfileRepository mainRepository(ProfileApi profileApi,
      UserRepository userRepository, ConnectionChecker checkConnection) {
    ProfileRepository repository = ProfileModule.INSTANCE.mainRepository(profileApi, userRepository, checkConnection);
    // If the module returned null, Dagger's checkNotNullFromProvides throws a NullPointerException
    // here instead of letting null reach an injection site.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
