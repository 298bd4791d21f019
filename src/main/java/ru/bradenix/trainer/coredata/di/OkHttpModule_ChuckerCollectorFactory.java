package ru.bradenix.trainer.coredata.di;

import inject.ValueProvider;

import inspector.HttpTrafficCollector;

import android.content.Context;

import dagger.internal.Factory;

import kotlin.reflect.x;

/**
 * Supplies the HttpTrafficCollector that OkHttpModule builds from a Context.
 */
public final class OkHttpModule_ChuckerCollectorFactory implements Factory {
  private final ValueProvider contextProvider;

  public OkHttpModule_ChuckerCollectorFactory(ValueProvider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HttpTrafficCollector get() {
    return chuckerCollector((Context) contextProvider.get());
  }

  public static OkHttpModule_ChuckerCollectorFactory create(ValueProvider contextProvider) {
    return new OkHttpModule_ChuckerCollectorFactory(contextProvider);
  }

  /**
   * The collector is returned after x.e; it is the same input type that the interceptor factory
   * below consumes.
   */
  public static HttpTrafficCollector chuckerCollector(Context context) {
    HttpTrafficCollector collector = OkHttpModule.INSTANCE.chuckerCollector(context);
    x.e(collector);
    return collector;
  }
}
