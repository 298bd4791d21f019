package ru.bradenix.trainer.coredata.di;

import inject.ValueProvider;

import inspector.HttpTrafficInterceptor;

import dagger.internal.Factory;

import kotlin.reflect.x;

import okhttp3.OkHttpClient;

import ru.bradenix.trainer.coredata.network.interceptor.AuthInterceptor;
import ru.bradenix.trainer.coredata.network.interceptor.UserAgentInterceptor;

import logging.LogInterceptor;

/**
 * Builds the OkHttpClient that also carries an AuthInterceptor, alongside logging, traffic and
 * user-agent interceptors.
 */
public final class OkHttpModule_OkHttpClientWithAuthInterceptorFactory implements Factory {
  private final ValueProvider loggingInterceptorProvider;

  private final ValueProvider authInterceptorProvider;

  private final ValueProvider chuckerInterceptorProvider;

  private final ValueProvider userAgentInterceptorProvider;

  public OkHttpModule_OkHttpClientWithAuthInterceptorFactory(
      ValueProvider loggingInterceptorProvider,
      ValueProvider authInterceptorProvider,
      ValueProvider chuckerInterceptorProvider,
      ValueProvider userAgentInterceptorProvider) {
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.chuckerInterceptorProvider = chuckerInterceptorProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The four interceptors are resolved in declaration order; the auth interceptor comes second,
    // right after logging.
    return okHttpClientWithAuthInterceptor((LogInterceptor) loggingInterceptorProvider.get(), (AuthInterceptor) authInterceptorProvider.get(), (HttpTrafficInterceptor) chuckerInterceptorProvider.get(), (UserAgentInterceptor) userAgentInterceptorProvider.get());
  }

  public static OkHttpModule_OkHttpClientWithAuthInterceptorFactory create(
      ValueProvider loggingInterceptorProvider, ValueProvider authInterceptorProvider,
      ValueProvider chuckerInterceptorProvider,
      ValueProvider userAgentInterceptorProvider) {
    return new OkHttpModule_OkHttpClientWithAuthInterceptorFactory(loggingInterceptorProvider, authInterceptorProvider, chuckerInterceptorProvider, userAgentInterceptorProvider);
  }

  /**
   * Parameter order must match OkHttpModule.okHttpClientWithAuthInterceptor exactly: logging,
   * auth, traffic, user agent.
   */
  public static OkHttpClient okHttpClientWithAuthInterceptor(LogInterceptor loggingInterceptor,
      AuthInterceptor authInterceptor, HttpTrafficInterceptor chuckerInterceptor,
      UserAgentInterceptor userAgentInterceptor) {
    OkHttpClient client = OkHttpModule.INSTANCE.okHttpClientWithAuthInterceptor(loggingInterceptor, authInterceptor, chuckerInterceptor, userAgentInterceptor);
    x.e(client);
    return client;
  }
}
