/*
 * Assembles the OkHttpClient without an auth interceptor: get() fetches a logging interceptor, a
 * Chucker interceptor and a user-agent interceptor from three providers and passes them to
 * OkHttpModule.INSTANCE.okHttpClient. The client is null-checked and not cached here, so each
 * get() asks the module, and each provider, again.
 */
package ru.bradenix.trainer.coredata.di;

import javax.inject.Provider;

import com.chuckerteam.chucker.api.ChuckerInterceptor;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import ru.bradenix.trainer.coredata.network.interceptor.UserAgentInterceptor;

import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpModule_OkHttpClientFactory implements Factory {
  private final Provider loggerInterceptorProvider;

  private final Provider chuckerInterceptorProvider;

  private final Provider userAgentInterceptorProvider;

  public OkHttpModule_OkHttpClientFactory(Provider loggerInterceptorProvider,
      Provider chuckerInterceptorProvider,
      Provider userAgentInterceptorProvider) {
    this.loggerInterceptorProvider = loggerInterceptorProvider;
    this.chuckerInterceptorProvider = chuckerInterceptorProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Providers are read in the order logging, Chucker, user agent, the same order as the
    // okHttpClient parameters; a provider yielding another type throws ClassCastException at its
    // cast.
    return okHttpClient((HttpLoggingInterceptor) loggerInterceptorProvider.get(), (ChuckerInterceptor) chuckerInterceptorProvider.get(), (UserAgentInterceptor) userAgentInterceptorProvider.get());
  }

  public static OkHttpModule_OkHttpClientFactory create(Provider loggerInterceptorProvider,
      Provider chuckerInterceptorProvider, Provider userAgentInterceptorProvider) {
    return new OkHttpModule_OkHttpClientFactory(loggerInterceptorProvider, chuckerInterceptorProvider, userAgentInterceptorProvider);
  }

  /**
   * Static entry for callers that already hold all three interceptors; they go to the module
   * unchanged.
   */
  public static OkHttpClient okHttpClient(HttpLoggingInterceptor loggerInterceptor, ChuckerInterceptor chuckerInterceptor,
      UserAgentInterceptor userAgentInterceptor) {
    OkHttpClient client = OkHttpModule.INSTANCE.okHttpClient(loggerInterceptor, chuckerInterceptor, userAgentInterceptor);
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
