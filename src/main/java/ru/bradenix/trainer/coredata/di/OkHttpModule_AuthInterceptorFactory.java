package ru.bradenix.trainer.coredata.di;

import kotlin.jvm.functions.Function0;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import ru.bradenix.trainer.coredata.network.interceptor.AuthInterceptor;

/**
 * Supplies the AuthInterceptor that OkHttpModule builds from a token function.
 */
public final class OkHttpModule_AuthInterceptorFactory implements Factory {
  private final Provider tokenProvider;

  public OkHttpModule_AuthInterceptorFactory(Provider tokenProvider) {
    this.tokenProvider = tokenProvider;
  }

  @Override
  public AuthInterceptor get() {
    return authInterceptor((Function0<String>) tokenProvider.get());
  }

  public static OkHttpModule_AuthInterceptorFactory create(Provider tokenProvider) {
    return new OkHttpModule_AuthInterceptorFactory(tokenProvider);
  }

  /**
   * The token store is passed straight to the module, and the interceptor goes through Preconditions.checkNotNullFromProvides before
   * it is returned.
   */
  public static AuthInterceptor authInterceptor(Function0<String> token) {
    AuthInterceptor interceptor = OkHttpModule.INSTANCE.authInterceptor(token);
    Preconditions.checkNotNullFromProvides(interceptor);
    return interceptor;
  }
}
