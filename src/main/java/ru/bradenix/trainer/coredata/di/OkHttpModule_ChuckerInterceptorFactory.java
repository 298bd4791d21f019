package ru.bradenix.trainer.coredata.di;

import inspector.HttpTrafficCollector;
import inspector.HttpTrafficInterceptor;

import inject.ValueProvider;

import android.content.Context;

import dagger.internal.Factory;

import kotlin.reflect.x;

/**
 * Supplies an HttpTrafficInterceptor that needs both a Context and a collector.
 */
public final class OkHttpModule_ChuckerInterceptorFactory implements Factory {
  private final ValueProvider contextProvider;

  private final ValueProvider chuckerCollectorProvider;

  public OkHttpModule_ChuckerInterceptorFactory(ValueProvider contextProvider,
      ValueProvider chuckerCollectorProvider) {
    this.contextProvider = contextProvider;
    this.chuckerCollectorProvider = chuckerCollectorProvider;
  }

  @Override
  public HttpTrafficInterceptor get() {
    // The collector comes from its own provider, so sharing one collector across interceptors
    // depends on how that provider is scoped.
    return chuckerInterceptor((Context) contextProvider.get(), (HttpTrafficCollector) chuckerCollectorProvider.get());
  }

  public static OkHttpModule_ChuckerInterceptorFactory create(ValueProvider contextProvider,
      ValueProvider chuckerCollectorProvider) {
    return new OkHttpModule_ChuckerInterceptorFactory(contextProvider, chuckerCollectorProvider);
  }

  public static HttpTrafficInterceptor chuckerInterceptor(Context context, HttpTrafficCollector chuckerCollector) {
    HttpTrafficInterceptor interceptor = OkHttpModule.INSTANCE.chuckerInterceptor(context, chuckerCollector);
    x.e(interceptor);
    return interceptor;
  }
}
