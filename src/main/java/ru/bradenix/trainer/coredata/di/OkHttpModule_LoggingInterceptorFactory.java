/*
 * Supplies the HttpLoggingInterceptor from OkHttpModule with no dependencies; create() always
 * hands out the single factory kept in InstanceHolder.
 */
package ru.bradenix.trainer.coredata.di;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpModule_LoggingInterceptorFactory implements Factory {
  @Override
  public HttpLoggingInterceptor get() {
    return loggingInterceptor();
  }

  public static OkHttpModule_LoggingInterceptorFactory create() {
    return InstanceHolder.instance();
  }

  /**
   * Each call asks OkHttpModule for an interceptor, and the result goes through Preconditions.checkNotNullFromProvides.
   */
  public static HttpLoggingInterceptor loggingInterceptor() {
    HttpLoggingInterceptor interceptor = OkHttpModule.INSTANCE.loggingInterceptor();
    // A null interceptor from the module throws NullPointerException here.
    Preconditions.checkNotNullFromProvides(interceptor);
    return interceptor;
  }

  /**
   * Loaded on the first call to instance(), so the shared factory is created lazily and just once;
   * the JVM runs that class initialization once even under concurrent calls.
   */
  public static final class InstanceHolder {
    private static final OkHttpModule_LoggingInterceptorFactory INSTANCE = new OkHttpModule_LoggingInterceptorFactory();

    private InstanceHolder() {
    }

    public static OkHttpModule_LoggingInterceptorFactory instance() {
      return INSTANCE;
    }
  }
}
