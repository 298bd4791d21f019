package ru.bradenix.trainer.coredata.di;

import inject.ValueProvider;

import inspector.HttpTrafficInterceptor;

import dagger.internal.Factory;

import kotlin.reflect.x;

import okhttp3.OkHttpClient;

import ru.bradenix.trainer.coredata.network.interceptor.UserAgentInterceptor;

import logging.LogInterceptor;

/**
 * Builds the OkHttpClient without an auth interceptor, taking logging, traffic and user-agent
 * interceptors.
 */
public final class OkHttpModule_OkHttpClientFactory implements Factory {
  private final ValueProvider loggerInterceptorProvider;

  private final ValueProvider chuckerInterceptorProvider;

  private final ValueProvider userAgentInterceptorProvider;

  public OkHttpModule_OkHttpClientFactory(ValueProvider loggerInterceptorProvider,
      ValueProvider chuckerInterceptorProvider,
      ValueProvider userAgentInterceptorProvider) {
    this.loggerInterceptorProvider = loggerInterceptorProvider;
    this.chuckerInterceptorProvider = chuckerInterceptorProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // All three interceptors are resolved on every get(), so each call creates a client from
    // freshly provided parts unless those providers are scoped.
    return okHttpClient((LogInterceptor) loggerInterceptorProvider.get(), (HttpTrafficInterceptor) chuckerInterceptorProvider.get(), (UserAgentInterceptor) userAgentInterceptorProvider.get());
  }

  public static OkHttpModule_OkHttpClientFactory create(ValueProvider loggerInterceptorProvider,
      ValueProvider chuckerInterceptorProvider, ValueProvider userAgentInterceptorProvider) {
    return new OkHttpModule_OkHttpClientFactory(loggerInterceptorProvider, chuckerInterceptorProvider, userAgentInterceptorProvider);
  }

  /**
   * The argument order is fixed by OkHttpModule.okHttpClient: logging, traffic, then user agent.
   */
  public static OkHttpClient okHttpClient(LogInterceptor loggerInterceptor, HttpTrafficInterceptor chuckerInterceptor,
      UserAgentInterceptor userAgentInterceptor) {
    OkHttpClient client = OkHttpModule.INSTANCE.okHttpClient(loggerInterceptor, chuckerInterceptor, userAgentInterceptor);
    x.e(client);
    return client;
  }
}
