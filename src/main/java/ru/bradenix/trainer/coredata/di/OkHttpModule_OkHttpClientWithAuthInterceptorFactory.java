/*
 * Assembles the OkHttpClient variant that also carries an AuthInterceptor: get() fetches logging,
 * auth, Chucker and user-agent interceptors from four providers and passes them to
 * OkHttpModule.INSTANCE.okHttpClientWithAuthInterceptor. It matches the plain client factory
 * except for the auth input, and like it caches nothing, so each get() pulls fresh values from all
 * four providers.
 */
package ru.bradenix.trainer.coredata.di;

import javax.inject.Provider;

import com.chuckerteam.chucker.api.ChuckerInterceptor;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import ru.bradenix.trainer.coredata.network.interceptor.AuthInterceptor;
import ru.bradenix.trainer.coredata.network.interceptor.UserAgentInterceptor;

import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpModule_OkHttpClientWithAuthInterceptorFactory implements Factory {
  private final Provider loggingInterceptorProvider;

  /**
   * Source of the AuthInterceptor; it is the only input this factory has that the plain client
   * factory lacks.
   */
  private final Provider authInterceptorProvider;

  private final Provider chuckerInterceptorProvider;

  private final Provider userAgentInterceptorProvider;

  public OkHttpModule_OkHttpClientWithAuthInterceptorFactory(
      Provider loggingInterceptorProvider,
      Provider authInterceptorProvider,
      Provider chuckerInterceptorProvider,
      Provider userAgentInterceptorProvider) {
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.chuckerInterceptorProvider = chuckerInterceptorProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Providers are read in the argument order logging, auth, Chucker, user agent; swapped
    // constructor arguments surface as a ClassCastException here rather than at construction,
    // because the fields are raw Provider types.
    return okHttpClientWithAuthInterceptor((HttpLoggingInterceptor) loggingInterceptorProvider.get(), (AuthInterceptor) authInterceptorProvider.get(), (ChuckerInterceptor) chuckerInterceptorProvider.get(), (UserAgentInterceptor) userAgentInterceptorProvider.get());
  }

  public static OkHttpModule_OkHttpClientWithAuthInterceptorFactory create(
      Provider loggingInterceptorProvider, Provider authInterceptorProvider,
      Provider chuckerInterceptorProvider,
      Provider userAgentInterceptorProvider) {
    return new OkHttpModule_OkHttpClientWithAuthInterceptorFactory(loggingInterceptorProvider, authInterceptorProvider, chuckerInterceptorProvider, userAgentInterceptorProvider);
  }

  public static OkHttpClient okHttpClientWithAuthInterceptor(HttpLoggingInterceptor loggingInterceptor,
      AuthInterceptor authInterceptor, ChuckerInterceptor chuckerInterceptor,
      UserAgentInterceptor userAgentInterceptor) {
    OkHttpClient client = OkHttpModule.INSTANCE.okHttpClientWithAuthInterceptor(loggingInterceptor, authInterceptor, chuckerInterceptor, userAgentInterceptor);
    // A null client from the module throws NullPointerException here.
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
