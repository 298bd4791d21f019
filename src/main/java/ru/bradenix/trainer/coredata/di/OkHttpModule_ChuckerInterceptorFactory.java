/*
 * Builds the ChuckerInterceptor from two inputs taken from separate providers: get() fetches a
 * Context and a ChuckerCollector on every call and passes both to OkHttpModule.INSTANCE. The
 * result is null-checked and not cached, so each get() returns whatever the module hands back for
 * that call.
 */
package ru.bradenix.trainer.coredata.di;

import com.chuckerteam.chucker.api.ChuckerCollector;
import com.chuckerteam.chucker.api.ChuckerInterceptor;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

/**
 * Supplies an ChuckerInterceptor that needs both a Context and a collector.
 */
public final class OkHttpModule_ChuckerInterceptorFactory implements Factory {
  private final Provider contextProvider;

  private final Provider chuckerCollectorProvider;

  public OkHttpModule_ChuckerInterceptorFactory(Provider contextProvider,
      Provider chuckerCollectorProvider) {
    this.contextProvider = contextProvider;
    this.chuckerCollectorProvider = chuckerCollectorProvider;
  }

  @Override
  public ChuckerInterceptor get() {
    // Context is fetched before the collector, matching the parameter order of chuckerInterceptor;
    // a wrong type from either provider throws ClassCastException.
    return chuckerInterceptor((Context) contextProvider.get(), (ChuckerCollector) chuckerCollectorProvider.get());
  }

  public static OkHttpModule_ChuckerInterceptorFactory create(Provider contextProvider,
      Provider chuckerCollectorProvider) {
    return new OkHttpModule_ChuckerInterceptorFactory(contextProvider, chuckerCollectorProvider);
  }

  public static ChuckerInterceptor chuckerInterceptor(Context context, ChuckerCollector chuckerCollector) {
    ChuckerInterceptor interceptor = OkHttpModule.INSTANCE.chuckerInterceptor(context, chuckerCollector);
    Preconditions.checkNotNullFromProvides(interceptor);
    return interceptor;
  }
}
