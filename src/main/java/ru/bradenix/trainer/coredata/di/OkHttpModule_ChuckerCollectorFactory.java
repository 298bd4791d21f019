package ru.bradenix.trainer.coredata.di;

import javax.inject.Provider;

import com.chuckerteam.chucker.api.ChuckerCollector;

import android.content.Context;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

/**
 * Supplies the ChuckerCollector that OkHttpModule builds from a Context.
 */
public final class OkHttpModule_ChuckerCollectorFactory implements Factory {
  private final Provider contextProvider;

  public OkHttpModule_ChuckerCollectorFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ChuckerCollector get() {
    return chuckerCollector((Context) contextProvider.get());
  }

  public static OkHttpModule_ChuckerCollectorFactory create(Provider contextProvider) {
    return new OkHttpModule_ChuckerCollectorFactory(contextProvider);
  }

  /**
   * The collector is returned after Preconditions.checkNotNullFromProvides; it is the same input type that the interceptor factory
   * below consumes.
   */
  public static ChuckerCollector chuckerCollector(Context context) {
    ChuckerCollector collector = OkHttpModule.INSTANCE.chuckerCollector(context);
    Preconditions.checkNotNullFromProvides(collector);
    return collector;
  }
}
