package ru.bradenix.trainer.coredata.di;

import auth.UserTokenStore;

import inject.ValueProvider;

import dagger.internal.Factory;

import kotlin.reflect.x;

import ru.bradenix.trainer.coredata.network.interceptor.AuthInterceptor;

/**
 * Supplies the AuthInterceptor that OkHttpModule builds from a UserTokenStore.
 */
public final class OkHttpModule_AuthInterceptorFactory implements Factory {
  private final ValueProvider tokenProvider;

  public OkHttpModule_AuthInterceptorFactory(ValueProvider tokenProvider) {
    this.tokenProvider = tokenProvider;
  }

  @Override
  public AuthInterceptor get() {
    return authInterceptor((UserTokenStore) tokenProvider.get());
  }

  public static OkHttpModule_AuthInterceptorFactory create(ValueProvider tokenProvider) {
    return new OkHttpModule_AuthInterceptorFactory(tokenProvider);
  }

  /**
   * The token store is passed straight to the module, and the interceptor goes through x.e before
   * it is returned.
   */
  public static AuthInterceptor authInterceptor(UserTokenStore token) {
    AuthInterceptor interceptor = OkHttpModule.INSTANCE.authInterceptor(token);
    x.e(interceptor);
    return interceptor;
  }
}
