/*
 * Supplies UserApi for Dagger by passing the Retrofit instance from its provider to
 * UserModule.Companion.userApi on each get().
 */
package ru.bradenix.trainer.featureuser.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import ru.bradenix.trainer.featureuser.data.remote.UserApi;

public final class UserModule_Companion_UserApiFactory implements Factory<UserApi> {
  /**
   * Retrofit is resolved lazily, only when get() runs.
   */
  private final Provider<Retrofit> retrofitProvider;

  public UserModule_Companion_UserApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApi get() {
    return userApi(retrofitProvider.get());
  }

  public static UserModule_Companion_UserApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new UserModule_Companion_UserApiFactory(retrofitProvider);
  }

  public static UserApi userApi(Retrofit retrofit) {
    // checkNotNullFromProvides turns a null UserApi from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(UserModule.Companion.userApi(retrofit));
  }
}
